package com.renlera.bean;

/** One city of assets/city.json; pinyin holds the initials the city screen sorts by. */
public class CitySelectBean {

    private String name;
    public String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
