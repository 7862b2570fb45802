package com.raldazo.yishibang.listener;

/**
 * Both callbacks receive the list position of the item acted on.
 */
public interface ShopOrderOkListener {
    void shopOk(int position);
    void cancelIntend(int position);
}
