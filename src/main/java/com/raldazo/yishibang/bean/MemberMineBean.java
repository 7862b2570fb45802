/*
 * Maps the member/mine reply: a status and the user's family contacts, each with id, name, sex,
 * age, mobile, and default and enabled flags. Getters and setters read and write the fields
 * directly, with no checks.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** Reply of "member/mine": the user's family contacts. */
public class MemberMineBean {

    private String status;
    private List<MembersBean> members;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public static class MembersBean {
        private int id;
        private String name;
        /**
         * True for male; an unset value reads false, which looks the same as female.
         */
        private boolean male;
        private int age;
        private String mobile;
        /**
         * Marks the default contact; nothing here keeps it to one member, so several members, or
         * none, may carry true.
         */
        private boolean isDefault;
        private boolean enabled;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isMale() {
            return male;
        }

        public void setMale(boolean male) {
            this.male = male;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * The accessors for isDefault and enabled are named isIsDefault and getEnabled, and
         * callers must use these exact names.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
