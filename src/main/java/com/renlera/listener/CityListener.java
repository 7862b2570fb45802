/*
 * Single-method callback that passes a name string through onSelect.
 */
package com.renlera.listener;

public interface CityListener {

    void onSelect(String name);
}
