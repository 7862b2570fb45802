/*
 * Declares separate callbacks for a click and a long click, each given the view and its position.
 */
package com.raldazo.yishibang.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void OnItemClick(View view, int pos);
    void OnLongItemClick(View view, int pos);
}
