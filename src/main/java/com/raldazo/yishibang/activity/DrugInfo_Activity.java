package com.raldazo.yishibang.activity;

import com.renlera.activity.WebH5Activity;

/**
 * A prescription drug's page ("url", titled by "title"). Such drugs are not bought here: a doctor
 * prescribes them, and the prescribed order then appears among the user's orders.
 */
public class DrugInfo_Activity extends WebH5Activity {

    @Override
    public void initDatas() {
        super.initDatas();
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "药品详情");
    }
}
