package com.renlera.view.datedialog;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	
	// Text settings
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);
	
	/**
	 * Gets maximum item length. It is used to determine the wheel width. 
	 * If returns -1 a default width will be used.
	 * @return the maximum item length or -1
	 */
	public int getMaximumLength();
}
