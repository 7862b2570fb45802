/*
 * Serializable holder pairing one name with a list of strings.
 */
package com.renlera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定位城市和热门城市集合
 */
public class CityHotBean implements Serializable {

    public String name;
    public List<String> listHots;
}
