package com.raldazo.yishibang.bean;

import java.util.List;

/** The reply to "third-party/mine": the accounts (QQ, WeChat) linked to the user. */
public class ThirdPartyCheckBean {

    private String status;
    private List<ThirdPartiesBean> thirdParties;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ThirdPartiesBean> getThirdParties() {
        return thirdParties;
    }

    public void setThirdParties(List<ThirdPartiesBean> thirdParties) {
        this.thirdParties = thirdParties;
    }

    /** A link, by platform: "qq" or "weixin". */
    public static class ThirdPartiesBean {

        private String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
