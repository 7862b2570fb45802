/*
 * Maps one page of the user's notifications with a status and message. Each NotificationsBean
 * holds id, category, title, content, image, a modelVal and an update time, all set and read
 * through plain accessors. getNotifications returns the stored list itself, so adding or removing
 * rows through it changes this bean.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** The reply to "notification/mine": one page of the user's notifications, newest first. */
public class NotificationMineBean {

    private String status;
    /**
     * Message text of the reply; null when the reply gives none.
     */
    private String msg;
    private List<NotificationsBean> notifications;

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

    public List<NotificationsBean> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationsBean> notifications) {
        this.notifications = notifications;
    }

    /** One notification; category is "系统消息" or "订单消息"; modelVal may be null. */
    public static class NotificationsBean {

        private int id;
        /**
         * Category is compared as text, so code branching on it must match the two literal values
         * exactly, character for character.
         */
        private String category;
        private String title;
        private String content;
        private String img;
        /**
         * A value tied to the notification; since it can be null, check it before using it to open
         * anything.
         */
        private String modelVal;
        /**
         * Update time as a raw string; the newest-first order comes from the reply, not from any
         * sorting here.
         */
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getModelVal() {
            return modelVal;
        }

        public void setModelVal(String modelVal) {
            this.modelVal = modelVal;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
