package com.raldazo.yishibang.bean;

import com.renlera.bean.CommonBean;

/** The recharge/save reply; msg is the new recharge's id. */
public class RechargeSaveBean extends CommonBean {
}
