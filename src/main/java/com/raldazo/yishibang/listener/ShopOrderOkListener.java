package com.raldazo.yishibang.listener;

/**
 * Both callbacks receive the id of the order acted on.
 */
public interface ShopOrderOkListener {
    void shopOk(int orderId);
    void cancelIntend(int orderId);
}
