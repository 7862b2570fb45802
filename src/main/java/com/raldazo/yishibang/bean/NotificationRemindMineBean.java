/*
 * Maps the notification-remind/mine reply: status, message and one NotificationremindBean holding
 * two counters. That nested object stays null when not set, so readers check
 * getNotificationremind() before reading the counts.
 */
package com.raldazo.yishibang.bean;

/** The reply to "notification-remind/mine": the user's unread counters. */
public class NotificationRemindMineBean {

    private String status;
    private String msg;
    private NotificationremindBean notificationremind;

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

    public NotificationremindBean getNotificationremind() {
        return notificationremind;
    }

    public void setNotificationremind(NotificationremindBean notificationremind) {
        this.notificationremind = notificationremind;
    }

    /** Items in the cart and notifications not yet looked at. */
    public static class NotificationremindBean {

        /**
         * Both counts are ints, so an unset one reads 0, the same as an empty cart or no unread
         * notifications. For example, a badge built from cartCount 0 shows nothing.
         */
        private int cartCount;
        private int notificationCount;

        public int getCartCount() {
            return cartCount;
        }

        public void setCartCount(int cartCount) {
            this.cartCount = cartCount;
        }

        public int getNotificationCount() {
            return notificationCount;
        }

        public void setNotificationCount(int notificationCount) {
            this.notificationCount = notificationCount;
        }
    }
}
