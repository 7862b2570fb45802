/*
 * Mapped from the search reply by field name: a list of orders, each with ids, numeric state
 * codes, a doctor and its items. Each item nests the product it refers to and a reference back to
 * its order.
 */
package com.renlera.bean;

import java.util.List;

/** Reply of "shop/product-order/search": the user's drug orders with their items. */
public class ShopProductOrderSearchBean {

    private String status;
    private String msg;
    /**
     * Null when the reply omits productOrders and empty for an empty array; callers need to handle
     * both.
     */
    private List<ProductOrdersBean> productOrders;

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

    public List<ProductOrdersBean> getProductOrders() {
        return productOrders;
    }

    public void setProductOrders(List<ProductOrdersBean> productOrders) {
        this.productOrders = productOrders;
    }

    /**
     * Static so the JSON mapper can create it without an outer instance; the same holds for every
     * nested class below.
     */
    public static class ProductOrdersBean {

        private int id;
        private String no;
        /**
         * A numeric code kept as sent; nothing here maps it to text.
         */
        private int state;
        private String statements;
        /**
         * A separate code from state; the two are not tied together here.
         */
        private int deliveryState;
        /**
         * Sent by the server, not counted from orderItems; nothing here keeps it equal to
         * orderItems.size().
         */
        private int productSize;
        /**
         * A String, unlike the double item prices, so parse it before doing any arithmetic.
         */
        private String origPrice;
        /**
         * Only name is mapped from the doctor object; anything else in it is dropped.
         */
        private DoctorBean doctor;
        private List<OrderItemsBean> orderItems;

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

        public int getDeliveryState() {
            return deliveryState;
        }

        public void setDeliveryState(int deliveryState) {
            this.deliveryState = deliveryState;
        }

        public int getProductSize() {
            return productSize;
        }

        public void setProductSize(int productSize) {
            this.productSize = productSize;
        }

        public String getOrigPrice() {
            return origPrice;
        }

        public void setOrigPrice(String origPrice) {
            this.origPrice = origPrice;
        }

        public DoctorBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<OrderItemsBean> orderItems) {
            this.orderItems = orderItems;
        }

        public static class DoctorBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * One line of an order, with its own number, price and quantity.
         */
        public static class OrderItemsBean {

            /**
             * The item's own number, distinct from the order's no.
             */
            private String no;
            private double price;
            /**
             * No total is computed here. price × quantity, for example 9.9 × 2, is left to the
             * caller and can show double rounding in its last digit.
             */
            private int quantity;
            private String description;
            /**
             * Kept as the raw string; it is not parsed into a date.
             */
            private String addTime;
            /**
             * An object rather than a number: the product's id, name, img and price.
             */
            private ProductIdBean productId;
            /**
             * Also an object: the order's id and remark, so an item can be read without its
             * enclosing order.
             */
            private ProductOrderIdBean productOrderId;

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public ProductIdBean getProductId() {
                return productId;
            }

            public void setProductId(ProductIdBean productId) {
                this.productId = productId;
            }

            public ProductOrderIdBean getProductOrderId() {
                return productOrderId;
            }

            public void setProductOrderId(ProductOrderIdBean productOrderId) {
                this.productOrderId = productOrderId;
            }

            public static class ProductIdBean {

                private int id;
                private String name;
                private String img;
                /**
                 * The product's price, a separate field from the item's price; nothing here
                 * compares the two.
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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

            }

            public static class ProductOrderIdBean {

                private int id;
                /**
                 * Only id and remark are mapped from the order reference; any other fields in it
                 * are dropped.
                 */
                private String remark;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

            }
        }
    }
}
