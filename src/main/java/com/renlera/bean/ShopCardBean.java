/*
 * Mapped from JSON by field name: status and msg, then carts. Each cart row holds its id, price,
 * quantity and a nested product.
 */
package com.renlera.bean;

import java.util.List;

/** Reply of "shop/cart/mine": the rows of the user's cart. */
public class ShopCardBean {

    private String status;
    private String msg;
    /**
     * Null when the reply omits carts and empty when it sends an empty array, so check both before
     * listing.
     */
    private List<CartsBean> carts;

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

    public List<CartsBean> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    public static class CartsBean {

        private int id;
        /**
         * Kept apart from quantity; nothing here multiplies them, so a total such as 12.5 × 3 =
         * 37.5 is computed by the caller.
         */
        private double price;
        private int quantity;
        /**
         * Null when a row arrives without a product object.
         */
        private ProductBean product;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /**
         * Nested classes are static so the JSON mapper can create them without an outer instance.
         */
        public static class ProductBean {

            private int id;
            private String name;
            private String img;
            /**
             * The product's own count, separate from the row's quantity; nothing here relates the
             * two.
             */
            private int count;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

        }
    }
}
