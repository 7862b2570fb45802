package com.raldazo.yishibang.bean;

import com.renlera.bean.CommonBean;

/** A reply with a status and a message; creating requests put the new id in msg. */
public class UserUpdateBean extends CommonBean {
}
