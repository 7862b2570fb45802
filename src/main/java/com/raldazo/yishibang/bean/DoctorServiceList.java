/*
 * Maps the doctor-service/list reply: a status and the doctor's services, each an id, a name and a
 * price. DoctorServicesBean is reused as the service inside DoctorServiceOrderSearchBean orders,
 * so its fields shape both replies.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** doctor-service/list: a doctor's services, "在线咨询" then "包月服务". */
public class DoctorServiceList {

    private String status;
    private List<DoctorServicesBean> doctorServices;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DoctorServicesBean> getDoctorServices() {
        return doctorServices;
    }

    public void setDoctorServices(List<DoctorServicesBean> doctorServices) {
        this.doctorServices = doctorServices;
    }

    public static class DoctorServicesBean {

        private int id;
        private String name;
        /**
         * Price as a double, so sums of several prices can carry binary rounding error (0.1 + 0.2
         * gives 0.30000000000000004); round before display.
         */
        private double price;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
