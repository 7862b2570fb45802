/*
 * Carries a login or registration reply: the status and message, the access token object and the
 * user's profile, each read and set through accessors. toString prints only the status, the
 * message and the username, and leaves the token out.
 */
package com.renlera.bean;

/** The user/login (and user/register) reply: the token and the user. */
public class UserLoginBean {

    private String status;
    private String msg;
    /**
     * Its id matches the user's id: the login test compares both to the same server user.
     */
    private AccessTokenBean accessToken;
    private UserBean user;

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

    public AccessTokenBean getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessTokenBean accessToken) {
        this.accessToken = accessToken;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // The null check keeps toString from throwing on a failed reply that has no user; in that
        // case "user=null" is printed.
        return "UserLoginBean{status=" + status + ", msg=" + msg + ", user=" + (user == null ? null : user.getUsername()) + "}";
    }

    public static class UserBean {
        private int id;
        private String username;
        private String realname;
        private String nickname;
        private String photo;
        /**
         * Unlike the other fields, this one is public and has no accessors, so it is read and
         * written directly; it defaults to false.
         */
        public boolean ifMedicalRepresentative;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }
}
