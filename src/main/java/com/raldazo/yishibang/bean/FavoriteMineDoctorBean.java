/*
 * Maps the doctor favourites reply: a status and a list whose entries wrap a
 * DoctorSearchBean.DoctorsBean. Unlike FavoriteMineBean it has no message field and no favourite
 * id.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** favorite/mine with query.type "医师收藏": the favourite doctors. */
public class FavoriteMineDoctorBean {

    private String status;
    private List<FavoritesBean> favorites;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FavoritesBean> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<FavoritesBean> favorites) {
        this.favorites = favorites;
    }

    /**
     * Holds only the doctor, which stays null when not set.
     */
    public static class FavoritesBean {

        private DoctorSearchBean.DoctorsBean doctor;

        public DoctorSearchBean.DoctorsBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorSearchBean.DoctorsBean doctor) {
            this.doctor = doctor;
        }
    }
}
