package com.raldazo.yishibang.bean;

/** blog/search: articles shown as news rows (the same reply as BlogSearchAllBean). */
public class NewsBean extends BlogSearchAllBean {
}
