/*
 * Maps the product favourites reply: status, message and a list of favourites, each holding its
 * own id and a product of the shared ShopProductSearchBean.ProductsBean shape. Doctor favourites
 * come back in a different shape and use FavoriteMineDoctorBean instead.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** Reply of "favorite/mine" with query.type "商品收藏": the favourite products. */
public class FavoriteMineBean {

    private String status;
    private String msg;
    private List<FavoritesBean> favorites;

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

    public List<FavoritesBean> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<FavoritesBean> favorites) {
        this.favorites = favorites;
    }

    public static class FavoritesBean {

        /**
         * Id of the favourite entry itself, not of the product; product.getId() gives the
         * product's id.
         */
        private int id;
        private ShopProductSearchBean.ProductsBean product;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ShopProductSearchBean.ProductsBean getProduct() {
            return product;
        }

        public void setProduct(ShopProductSearchBean.ProductsBean product) {
            this.product = product;
        }
    }
}
