/*
 * Maps the teacher/mine reply as one TeacherBean with name, grade, price and a nested UserBean
 * account holding photo, username and intro. Unlike the other replies it carries no status field,
 * so success can't be checked here. The nested object stays null when absent.
 */
package com.raldazo.yishibang.bean;

import java.math.BigDecimal;

/** The reply to "teacher/mine": the trader's profile. */
public class TeacherMineBean {

    private TeacherBean teacherMine;

    public TeacherBean getTeacherMine() {
        return teacherMine;
    }

    public void setTeacherMine(TeacherBean teacherMine) {
        this.teacherMine = teacherMine;
    }

    /** A trader: name, grade, monthly price and the account. */
    public static class TeacherBean {

        private String name;
        /**
         * An unset grade reads 0.
         */
        private int grade;
        /**
         * BigDecimal keeps the price exact. Compare prices with compareTo, since equals treats
         * 10.0 and 10.00 as different.
         */
        private BigDecimal price;
        /**
         * This UserBean is the one nested in this class, not
         * DoctorSearchBean.DoctorsBean.UserBean, and it has no messaging id.
         */
        private UserBean user;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /** The trader's account. */
    public static class UserBean {

        private String photo;
        private String username;
        private String intro;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
