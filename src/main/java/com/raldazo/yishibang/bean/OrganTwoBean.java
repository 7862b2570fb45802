/*
 * Maps the disease list for one body part: a status and diseases with id, name, notice and a
 * department. Its DepartmentBean is a sibling of DiseasesBean, not nested in it, and
 * HomeDieaseListBean also uses it, so changing it changes both replies.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** disease/list by organ and sex: the diseases of one body part. */
public class OrganTwoBean {

    private String status;
    private List<DiseasesBean> diseases;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DiseasesBean> getDiseases() {
        return diseases;
    }

    public void setDiseases(List<DiseasesBean> diseases) {
        this.diseases = diseases;
    }

    public static class DiseasesBean {

        private int id;
        private String name;
        /**
         * This row carries notice text, where the HomeDieaseListBean and DiseaseSearchBean rows
         * carry taboo.
         */
        private String notice;
        /**
         * Null when not set.
         */
        private DepartmentBean department;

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

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }
    }

    /**
     * Holds only the department id; an unset id reads 0.
     */
    public static class DepartmentBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
