/*
 * Serializable holder for share data; APP_NAME has a fixed default, and the other fields start out
 * null.
 */
package com.renlera.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    public String SUMMARY;
    //分享里的主题
    public String title;
    public String IMAGE_URL;
    public String url;
    public String APP_NAME = "网球班";
}
