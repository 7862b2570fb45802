/*
 * Mapped from JSON by field name: status and msg at the top, with the balance nested under
 * moneyresponse.
 */
package com.renlera.bean;

/** The money/mine reply: the user's balance. */
public class MoneyMineBean {

    private String status;
    private String msg;
    /**
     * Stays null when the reply has no moneyresponse object, so check it before reading the
     * balance.
     */
    private MoneyresponseBean moneyresponse;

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

    public MoneyresponseBean getMoneyresponse() {
        return moneyresponse;
    }

    public void setMoneyresponse(MoneyresponseBean moneyresponse) {
        this.moneyresponse = moneyresponse;
    }

    public static class MoneyresponseBean {
        /**
         * Held as a double, so a value such as 10.1 is stored as the nearest binary value; format
         * it before showing it.
         */
        private double balance;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
