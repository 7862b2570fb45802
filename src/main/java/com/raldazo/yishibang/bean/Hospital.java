/*
 * Plain serializable hospital record: name, region fields, description, id, and add and update
 * times, all kept as strings.
 */
package com.raldazo.yishibang.bean;

import java.io.Serializable;

public class Hospital implements Serializable {
    public String addTime;
    public String city;
    public String description;
    public String district;
    public String id;
    public String name;
    public String province;
    public String updateTime;
}
