/*
 * Maps shop/product-category/list into a status and the categories, each an id and a name, read
 * and written through plain accessors with no checks.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** shop/product-category/list: the product categories. */
public class ShopProductCategoryListBean {

    private String status;
    private List<ProductCategoriesBean> productCategories;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ProductCategoriesBean> getProductCategories() {
        return productCategories;
    }

    public void setProductCategories(List<ProductCategoriesBean> productCategories) {
        this.productCategories = productCategories;
    }

    /**
     * A category entry; the id is an int, so an unset one reads 0, and an unset name stays null.
     */
    public static class ProductCategoriesBean {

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
