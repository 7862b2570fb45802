/*
 * Maps the event/list reply into a status and the events of one page, each with an id, a title and
 * an image. getEvents returns the stored list itself, so changes made through it show in this
 * bean.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** event/list: one page of events. */
public class EventListBean {

    private String status;
    private List<EventsBean> events;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<EventsBean> getEvents() {
        return events;
    }

    public void setEvents(List<EventsBean> events) {
        this.events = events;
    }

    public static class EventsBean {

        private int id;
        private String title;
        /**
         * Image as a string, used as given; null when not set.
         */
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
