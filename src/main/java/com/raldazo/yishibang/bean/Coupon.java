/*
 * Holds a user-coupon reply made of a status and a list of UserCouponsBean, each wrapping one
 * CouponBean with an id, a title and two double amounts named money and requirement. Both nested
 * classes implement Serializable, so a chosen entry can be placed whole in an Intent or a Bundle.
 * The outer Coupon class does not implement it, so the wrapper with its list cannot travel that
 * way.
 */
package com.raldazo.yishibang.bean;

import java.io.Serializable;
import java.util.List;

/** shop/user-coupon/mine: the user's coupons; a picked one travels as the Serializable UserCouponsBean. */
public class Coupon {

    private String status;
    private List<UserCouponsBean> userCoupons;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserCouponsBean> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(List<UserCouponsBean> userCoupons) {
        this.userCoupons = userCoupons;
    }

    /**
     * Serialization works here only because the nested CouponBean is Serializable as well. A field
     * of a non-serializable type added here would make writing the object fail with
     * NotSerializableException.
     */
    public static class UserCouponsBean implements Serializable {

        private CouponBean coupon;

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * Static and Serializable, so it is written as part of the UserCouponsBean that holds it.
         */
        public static class CouponBean implements Serializable {

            private int id;
            private String title;
            /**
             * Both amounts are doubles, so arithmetic on them carries binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double money;
            private double requirement;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getRequirement() {
                return requirement;
            }

            public void setRequirement(double requirement) {
                this.requirement = requirement;
            }
        }
    }
}
