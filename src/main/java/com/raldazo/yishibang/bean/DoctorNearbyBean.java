package com.raldazo.yishibang.bean;

import java.util.List;

/** Reply of "doctor/nearby": doctors nearest first, distance in km. */
public class DoctorNearbyBean {

    private String status;
    private List<DoctorsBean> doctors;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DoctorsBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorsBean> doctors) {
        this.doctors = doctors;
    }

    /** A doctor of doctor/search, with the distance from the user's position in km. */
    public static class DoctorsBean extends DoctorSearchBean.DoctorsBean {
        private double distance;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
