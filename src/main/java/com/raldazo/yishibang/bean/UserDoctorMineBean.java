/*
 * Holds the parsed reply listing the user's doctors: a status string plus one entry per doctor,
 * each pairing the doctor's record (the same type the doctor search reply uses) with the service
 * end time, kept as the server's string.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** user-doctor/mine: the doctors whose service the user holds, and until when. */
public class UserDoctorMineBean {

    private String status;
    /**
     * Nothing initializes this list, so it stays null unless the parser or a caller sets it.
     */
    private List<UserDoctorsBean> userDoctors;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserDoctorsBean> getUserDoctors() {
        return userDoctors;
    }

    public void setUserDoctors(List<UserDoctorsBean> userDoctors) {
        this.userDoctors = userDoctors;
    }

    public static class UserDoctorsBean {

        private String endTime;
        private DoctorSearchBean.DoctorsBean doctor;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public DoctorSearchBean.DoctorsBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorSearchBean.DoctorsBean doctor) {
            this.doctor = doctor;
        }
    }
}
