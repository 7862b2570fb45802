/*
 * Holds a department list reply made of a status and a list of DepartmentsBean, each with an int
 * id and a name. KeShiAdapter shows these names in its rows.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** department/list: the departments. */
public class DepartmentListBean {

    private String status;
    private List<DepartmentsBean> departments;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    public void setDepartments(List<DepartmentsBean> departments) {
        this.departments = departments;
    }

    public static class DepartmentsBean {

        /**
         * An int that stays 0 until it is set.
         */
        private int id;
        private String name;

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
    }
}
