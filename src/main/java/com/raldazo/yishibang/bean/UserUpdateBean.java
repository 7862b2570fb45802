package com.raldazo.yishibang.bean;

/** A reply with a status and a message; creating requests put the new id in msg. */
public class UserUpdateBean {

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
