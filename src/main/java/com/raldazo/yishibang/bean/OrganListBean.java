/*
 * Maps organ/list into a status and a list of OrgansBeanX entries, each holding an id and a name
 * read through plain getters.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** organ/list: the body parts. */
public class OrganListBean {

    private String status;
    private List<OrgansBeanX> organs;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<OrgansBeanX> getOrgans() {
        return organs;
    }

    public void setOrgans(List<OrgansBeanX> organs) {
        this.organs = organs;
    }

    /**
     * The entry type of the organs list; an unset id reads 0 and an unset name reads null.
     */
    public static class OrgansBeanX {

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
