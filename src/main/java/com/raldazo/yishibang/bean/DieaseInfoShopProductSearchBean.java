package com.raldazo.yishibang.bean;

/** shop/product/search by department: the drugs of the drug strip (the same reply as ShopProductSearchBean). */
public class DieaseInfoShopProductSearchBean extends ShopProductSearchBean {
}
