/*
 * Static helpers for avatar file paths, image loading, and a list of chat contacts. The contacts
 * are stored as JSON in shared preferences and cached on the application object. getUsers() parses
 * storage each time it is called. getUsers(easemobId) fills the cache once and then scans it.
 * setUser and setUsers merge beans into storage, replacing entries that compare equal and
 * appending the new ones at the end.
 */
package com.raldazo.yishibang.utils;

import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.utils.SharedUtils;
import com.raldazo.yishibang.activity.YiShiApplication;
import com.raldazo.yishibang.bean.UserViewBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Tools {
    /**
     * Resolves path under FILE_ROOT and creates any missing parent directories, ignoring whether
     * mkdirs succeeded. The file itself is not created.
     */
    public static File getFile(String path) {
        File file = new File(FILE_ROOT, path);
        file.getParentFile().mkdirs();
        return file;
    }

    private static final String FILE_ROOT = Environment.getExternalStorageDirectory() + "/yishi/avatar/";

    public static void setImageViewByImageLoading(String PathUrl, ImageView imgView) {
        Log.e("BitmapUtil-->Path:", PathUrl);
        String imagePath = null;
        if (!PathUrl.trim().toString().startsWith("https://") && !PathUrl.trim().toString().startsWith("http://") && !PathUrl.trim().toString().startsWith("file://")) {
            imagePath = "file://" + PathUrl.trim().toString();
        } else {
            imagePath = PathUrl.trim().toString();
        }
        ImageLoader.getInstance().displayImage(imagePath, imgView);
        Log.e("BitmapUtil-->imagePath:", imagePath);
    }

    /**
     * Returns null, not an empty list, when nothing is stored or the stored string is empty.
     * Otherwise it returns a new list parsed from the JSON on each call.
     */
    public static List<UserViewBean.UserresponseBean> getUsers() {
        List<UserViewBean.UserresponseBean> users = null;
        String userJson = SharedUtils.getConversationUsers(YiShiApplication.getInstance());

        if (userJson == null || "".equals(userJson)) {
            return users;
        }
        users = JSONObject.parseArray(userJson, UserViewBean.UserresponseBean.class);
        return users;
    }

    /**
     * Fills the application-wide cache from storage on first use and returns null when no entry
     * matches easemobId. setUser refreshes the cache; setUsers writes only to storage.
     */
    public static UserViewBean.UserresponseBean getUsers(String easemobId) {
        UserViewBean.UserresponseBean userresponseBean = null;
        List<UserViewBean.UserresponseBean> users = YiShiApplication.getInstance().users;
        // If storage is empty the cache stays null, so later calls read storage again until
        // something is saved.
        if (users == null) {
            users = getUsers();
            YiShiApplication.getInstance().users = users;
        }

        if (users != null) {
            for (UserViewBean.UserresponseBean responseBean : users) {
                // Each stored bean needs a non-null easemobId, since equals is called on it, and
                // the first match wins.
                if (responseBean != null && responseBean.getEasemobId().equals(easemobId)) {
                    userresponseBean = responseBean;
                    break;
                }
            }
            return userresponseBean;
        }
        return userresponseBean;
    }

    public static void setUser(UserViewBean.UserresponseBean user) {
        //首先判断user在list中是否存在，如果存在则删除，然后添加在列表末尾；
        if (user != null) {
            List<UserViewBean.UserresponseBean> users = getUsers();
            if (users == null) {
                users = new ArrayList<>();
            }

            // Membership relies on the bean's equals, and only the first equal entry is removed.
            // The user then goes to the end, so [A,B,C] with B gives [A,C,B].
            if (users.contains(user)) {
                users.remove(user);
            }
            users.add(user);

            String userJson = JSONObject.toJSONString(users);
            SharedUtils.setConversationUsers(YiShiApplication.getInstance(), userJson);
            // Replaces the cache with the list just saved, keeping the two in step.
            YiShiApplication.getInstance().users = users;
        }
    }

    public static void setUsers(List<UserViewBean.UserresponseBean> user) {
        if (user != null) {
            List<UserViewBean.UserresponseBean> users = new ArrayList<>();
            users.addAll(user);
            List<UserViewBean.UserresponseBean> storedUsers = getUsers();
            // With nothing stored, the copied input is saved as given, including any duplicates
            // within it.
            if (storedUsers == null) {
                String userJson = JSONObject.toJSONString(users);
                SharedUtils.setConversationUsers(YiShiApplication.getInstance(), userJson);
            } else {
                // Drops the stored entry equal to each incoming bean, then appends the incoming
                // list in its own order, so stored [A,B] plus [B,C] saves [A,B,C].
                for (UserViewBean.UserresponseBean userBean : users) {
                    if (storedUsers.contains(userBean)) {
                        storedUsers.remove(userBean);
                    }
                }
                storedUsers.addAll(users);

                String userJson = JSONObject.toJSONString(storedUsers);
                SharedUtils.setConversationUsers(YiShiApplication.getInstance(), userJson);
            }
        }
    }
}
