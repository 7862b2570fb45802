package com.renlera.utils;

import android.content.Context;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.renlera.base.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Uploads pictures with the Qiniu SDK. The upload host is the system property
 * "yishibang.qiniuUpHost" (default: the API's "qiniu/upload"); the uploaded files are served under
 * "yishibang.qiniuFileHost" (default: the API's "files/").
 */
public class QiniuUpload {

    public static final String UP_HOST = System.getProperty("yishibang.qiniuUpHost", BaseActivity.BASE_URL + "qiniu/upload");
    public static final String FILE_HOST = System.getProperty("yishibang.qiniuFileHost", BaseActivity.BASE_URL + "files/");

    private static UploadManager uploadManager;

    /** Uploads the file at localPath under key; the handler is called on the main thread. */
    public static void UploadImages(String localPath, String key, String token, Context context, UpCompletionHandler handler) {
        if (uploadManager == null) {
            ServiceAddress up = new ServiceAddress(UP_HOST);
            uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(up, up)).build());
        }
        uploadManager.put(localPath, key, token, handler, null);
    }

    /** The public address of an uploaded file. */
    public static String getUrl(String key) {
        try {
            return FILE_HOST + URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
