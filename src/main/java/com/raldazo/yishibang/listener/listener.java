/*
 * Callback pair: one takes a flag with a position, the other a string.
 */
package com.raldazo.yishibang.listener;

public interface listener {
	void setlistener(boolean value,int position);
	void setShopNum(String string);
}
