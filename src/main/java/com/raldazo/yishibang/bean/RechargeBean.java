/*
 * Holds two double amounts and a flag that starts out false.
 */
package com.raldazo.yishibang.bean;

import java.io.Serializable;

public class RechargeBean implements Serializable {
	public double price;
	public double actual;
	public boolean rechargebool=false;
	
	
}
