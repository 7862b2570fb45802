package com.raldazo.yishibang.bean;

/** Whether one cart row is selected (not JSON). */
public class GoodBean {

    private String id;
    private boolean bo;

    public GoodBean(String id, boolean bo) {
        this.id = id;
        this.bo = bo;
    }

    public boolean getBo() {
        return bo;
    }

    public void setBo(boolean bo) {
        this.bo = bo;
    }
}
