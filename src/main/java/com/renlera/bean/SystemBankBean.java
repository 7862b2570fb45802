/*
 * Holds a reply's status, message and bank list through plain getters and setters. BanksBean pairs
 * a bank's numeric id with its display name. No field is checked or given a default.
 */
package com.renlera.bean;

import java.util.List;

/** The system/bank reply: the banks a card can be opened at. */
public class SystemBankBean {

    private String status;
    private String msg;
    /**
     * Stays null, not empty, when the reply carries no list, so callers must check before
     * iterating.
     */
    private List<BanksBean> banks;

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

    public List<BanksBean> getBanks() {
        return banks;
    }

    public void setBanks(List<BanksBean> banks) {
        this.banks = banks;
    }

    public static class BanksBean {
        private int id;
        private String bankName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
