/*
 * Builds the Universal Image Loader display settings for avatars. They show a default avatar while
 * loading, for an empty URI and on failure, cache in memory and on disk, decode as RGB_565 and
 * draw rounded corners of the given radius.
 */
package com.renlera.utils;

import android.graphics.Bitmap;

import com.renlera.lib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class OptionsUtils {

    /**
     * 全局的获取头像的options
     *
     * @param radio 圆角半径
     * @return 头像的显示配置
     */
    public static DisplayImageOptions getSimpleOptions(int radio) {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ico_defalut_avater) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ico_defalut_avater) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ico_defalut_avater) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .displayer(new RoundedBitmapDisplayer(radio))// 以圆角显示图片
                .resetViewBeforeLoading(true).build();
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha channel,
        // so a 100×100 avatar takes about 20 KB rather than 40 KB.
        return options;
    }
}
