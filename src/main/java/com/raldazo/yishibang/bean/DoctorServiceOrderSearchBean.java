/*
 * Maps the user's doctor-service orders. Each order ties together a doctor, the bought service
 * from DoctorServiceList and, once present, a UserDoctorResponseBean with its end time and doctor.
 * All nested doctor objects share DoctorSearchBean.DoctorsBean, so doctor fields read the same
 * here as in search results.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** doctor-service-order/search: the user's doctor-service orders; userDoctorResponse is the service they bought (null until paid). */
public class DoctorServiceOrderSearchBean {

    private String status;
    private List<DoctorServiceOrdersBean> doctorServiceOrders;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DoctorServiceOrdersBean> getDoctorServiceOrders() {
        return doctorServiceOrders;
    }

    public void setDoctorServiceOrders(List<DoctorServiceOrdersBean> doctorServiceOrders) {
        this.doctorServiceOrders = doctorServiceOrders;
    }

    public static class DoctorServiceOrdersBean {

        private int id;
        /**
         * The order number as a string, separate from the numeric id.
         */
        private String no;
        /**
         * state and commentState are plain ints whose codes aren't defined here; an unset one
         * reads 0, which can't be told apart from a code 0.
         */
        private int state;
        private String statements;
        private int commentState;
        /**
         * Null when not set, like doctorService and userDoctorResponse; check each before reading
         * nested fields.
         */
        private DoctorSearchBean.DoctorsBean doctor;
        /**
         * Shares DoctorServiceList.DoctorServicesBean, so name and price match the service
         * listing.
         */
        private DoctorServiceList.DoctorServicesBean doctorService;
        private UserDoctorResponseBean userDoctorResponse;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStatements() {
            return statements;
        }

        public void setStatements(String statements) {
            this.statements = statements;
        }

        public int getCommentState() {
            return commentState;
        }

        public void setCommentState(int commentState) {
            this.commentState = commentState;
        }

        public DoctorSearchBean.DoctorsBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorSearchBean.DoctorsBean doctor) {
            this.doctor = doctor;
        }

        public DoctorServiceList.DoctorServicesBean getDoctorService() {
            return doctorService;
        }

        public void setDoctorService(DoctorServiceList.DoctorServicesBean doctorService) {
            this.doctorService = doctorService;
        }

        public UserDoctorResponseBean getUserDoctorResponse() {
            return userDoctorResponse;
        }

        public void setUserDoctorResponse(UserDoctorResponseBean userDoctorResponse) {
            this.userDoctorResponse = userDoctorResponse;
        }

        /**
         * Reached only through getUserDoctorResponse(), which may return null, so guard that call
         * before reading endTime or doctor.
         */
        public static class UserDoctorResponseBean {

            /**
             * End time kept as the raw string; parsing or comparing it needs the format the reply
             * uses, which this class doesn't fix.
             */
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
}
