/*
 * Single callback that receives a clicked view and its integer position.
 */
package com.raldazo.yishibang.listener;

import android.view.View;

public interface OnRecylerViewClickListener {
    void onRecylerViewClick(View v, int pos);
}
