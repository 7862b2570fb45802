/*
 * Maps the full disease list: a status and every disease with id, name, taboo text and department.
 * Its DiseasesBean is a separate type from the rows of DiseaseSearchBean and OrganTwoBean, though
 * all three share id and name.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** disease/list: every disease. */
public class HomeDieaseListBean {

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
         * Taboo text as given; null when not set.
         */
        private String taboo;
        /**
         * Reuses OrganTwoBean.DepartmentBean, which holds only an id, so the department name must
         * come from elsewhere. Null when not set.
         */
        private OrganTwoBean.DepartmentBean department;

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

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public OrganTwoBean.DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(OrganTwoBean.DepartmentBean department) {
            this.department = department;
        }
    }
}
