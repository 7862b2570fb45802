/*
 * Holds a blog search reply made of a status and a list of BlogsBean. Each entry has an int id, a
 * title, content, an image address and an int count. The fields are filled only through the
 * setters, with no validation.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** blog/search: the articles of one category. */
public class BlogSearchAllBean {

    private String status;
    /**
     * Null until it is set, so callers that iterate it need to check for null.
     */
    private List<BlogsBean> blogs;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<BlogsBean> getBlogs() {
        return blogs;
    }

    public void setBlogs(List<BlogsBean> blogs) {
        this.blogs = blogs;
    }

    public static class BlogsBean {

        private int id;
        private String title;
        private String content;
        private String img;
        /**
         * An int that stays 0 until it is set.
         */
        private int count;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
