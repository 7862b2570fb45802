/*
 * Maps the question/mine reply: a status and the user's questions on one page, each with id,
 * title, content, update time and a list of answers. The answers list starts empty rather than
 * null, so size() on it works until something sets it to null.
 */
package com.raldazo.yishibang.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of "question/mine": one page of the user's questions. */
public class QuestionMineBean {

    private String status;
    private List<QuestionsBean> questions;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {
        private int id;
        private String title;
        private String content;
        private String updateTime;
        /**
         * Elements are typed Object, so readers must cast or inspect each answer; this bean fixes
         * no answer shape.
         */
        private List<Object> answers = new ArrayList<>();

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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<Object> getAnswers() {
            return answers;
        }

        /**
         * Replaces the list outright; passing null undoes the empty-list default.
         */
        public void setAnswers(List<Object> answers) {
            this.answers = answers;
        }
    }
}
