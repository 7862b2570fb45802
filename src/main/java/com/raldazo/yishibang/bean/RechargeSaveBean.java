package com.raldazo.yishibang.bean;

/** The recharge/save reply; msg is the new recharge's id. */
public class RechargeSaveBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
