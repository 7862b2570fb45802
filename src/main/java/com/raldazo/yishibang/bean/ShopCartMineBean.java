/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.raldazo.yishibang.bean;

import java.io.Serializable;

public class ShopCartMineBean implements Serializable  {
}
