/*
 * Single-method interface whose create method receives a SwipeMenu.
 */
package com.renlera.view.mune;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
