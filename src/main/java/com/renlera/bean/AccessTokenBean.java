package com.renlera.bean;

/** An access token with its user id; also the QQ sign-in reply, of which only openid is read. */
public class AccessTokenBean {

    private int id;
    private String accessToken;
    private String openid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
