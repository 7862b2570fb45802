/*
 * Holds a parsed address reply made of a status, a message and a list of AddressesBean. Each
 * address carries an id, a recipient name and mobile number, province, city, district, a street
 * line, a zip code and a default flag. The getters and setters do no checking or conversion, so
 * missing values stay null, 0 or false.
 */
package com.raldazo.yishibang.bean;

import java.util.List;

/** Reply of "address/mine": the user's addresses, one of them the default. */
public class AddressMineBean {

    private String status;
    private String msg;
    /**
     * Null until it is set, so callers that iterate it need to check for null first.
     */
    private List<AddressesBean> addresses;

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

    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressesBean> addresses) {
        this.addresses = addresses;
    }

    public static class AddressesBean {

        /**
         * An int id that stays 0 until it is set.
         */
        private int id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String addr;
        private String zip;
        /**
         * False until it is set. Its accessors are named isIsDefault and setIsDefault, so
         * JavaBeans introspection reports the property as isDefault.
         */
        private boolean isDefault;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

    }
}
