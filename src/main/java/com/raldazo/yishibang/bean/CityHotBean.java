/*
 * Holds a name and a list of strings, serializable for passing between components.
 */
package com.raldazo.yishibang.bean;

import java.io.Serializable;
import java.util.List;

public class CityHotBean implements Serializable {
	public String name;
	public List<String> listHots;
}
