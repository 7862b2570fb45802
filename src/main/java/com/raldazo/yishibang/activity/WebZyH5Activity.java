package com.raldazo.yishibang.activity;

import com.renlera.activity.WebH5Activity;

/** The app's web screen for pay and result pages: the same page view as WebH5Activity. */
public class WebZyH5Activity extends WebH5Activity {
}
