/*
 * Holds an upgrade-check reply made of a status, a message and an AppUpgradeBean with a version
 * code and an address. The setters store values without checks, so an absent upgrade object leaves
 * getAppUpgrade returning null.
 */
package com.raldazo.yishibang.bean;

/** Reply of the upgrade service's "app-upgrade/check": the latest version it holds. */
public class AppUpgradeCheck {

    private String status;
    private String msg;
    /**
     * Null until it is set, so getAppUpgrade may return null.
     */
    private AppUpgradeBean appUpgrade;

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

    public AppUpgradeBean getAppUpgrade() {
        return appUpgrade;
    }

    public void setAppUpgrade(AppUpgradeBean appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public static class AppUpgradeBean {
        /**
         * An int that stays 0 until it is set.
         */
        private int versionCode;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
