/*
 * Holds the parsed profile reply: a status string plus one user profile, reached through
 * userresponse or, for the other reply shape, the public user field. The nested profile's identity
 * for equals and hashCode is its chat id alone, so the same person matches across both replies and
 * across sets or maps, whatever the other fields hold.
 */
package com.raldazo.yishibang.bean;

/**
 * The reply to "user/view" (the profile under "userresponse"); "easemob/user" sends the same
 * profile under "user".
 */
public class UserViewBean {

    private String status;
    private UserresponseBean userresponse;
    /**
     * Public and without accessors, unlike userresponse; it is filled only by the reply that sends
     * the profile under user and stays null otherwise.
     */
    public UserresponseBean user;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserresponseBean getUserresponse() {
        return userresponse;
    }

    public void setUserresponse(UserresponseBean userresponse) {
        this.userresponse = userresponse;
    }

    /** A user's profile; marital 0 is married. Two profiles are equal when their chat ids are. */
    public static class UserresponseBean {

        /**
         * Numeric id kept apart from easemobId; equals and hashCode ignore it.
         */
        private int id;
        private String easemobId;
        private String username;
        private String realname;
        private String nickname;
        private String photo;
        /**
         * Sex as a flag, true for male; a missing field leaves the primitive's default, false.
         */
        private boolean male;
        private String intro;
        /**
         * Birthday, weight and height stay strings as sent; nothing here parses them or adds
         * units.
         */
        private String birthday;
        private String weight;
        private String height;
        /**
         * Marital status code; a missing field reads as 0, which the class comment counts as
         * married.
         */
        private int marital;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEasemobId() {
            return easemobId;
        }

        public void setEasemobId(String easemobId) {
            this.easemobId = easemobId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public boolean isMale() {
            return male;
        }

        public void setMale(boolean male) {
            this.male = male;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getMarital() {
            return marital;
        }

        public void setMarital(int marital) {
            this.marital = marital;
        }

        @Override
        public boolean equals(Object o) {
            // Needs a non-null chat id on this side, so a profile whose easemobId is null compares
            // unequal to every profile, itself included, and contains or remove by value cannot
            // match it.
            return o instanceof UserresponseBean && easemobId != null
                    && easemobId.equals(((UserresponseBean) o).easemobId);
        }

        @Override
        public int hashCode() {
            // Agrees with equals: equal profiles share a chat id and so a hash, and a null id
            // hashes to 0.
            return easemobId == null ? 0 : easemobId.hashCode();
        }
    }
}
