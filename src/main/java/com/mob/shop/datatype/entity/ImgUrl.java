/*
 * An image address with optional pixel width and height. When it is built from a src without a
 * size, it tries to read the size from a "/<width>_<height>" segment in the address.
 */
package com.mob.shop.datatype.entity;

import android.text.TextUtils;

import com.mob.shop.biz.ShopLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImgUrl extends BaseEntity {

    private String src;
    private int width;
    private int height;

    public ImgUrl() {
    }

    public ImgUrl(String src) {
        // Passes 0 for both sizes so that the constructor below will try to parse them from src.
        this(src, 0, 0);
    }

    public ImgUrl(String src, int width, int height) {
        this.src = src;
        this.width = width;
        this.height = height;
        // Parsing runs only from these constructors; setSrc and the no-arg constructor leave width
        // and height untouched.
        parseWidthHeight();
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private void parseWidthHeight() {
        // Parses only when src is non-empty and neither size is positive, so a size that was given
        // explicitly is never overwritten.
        if (!TextUtils.isEmpty(src) && width <= 0 && height <= 0) {
            try {
                // For ".../640_480.jpg" the first match is "/640_480", giving width 640 and height
                // 480.
                Pattern pattern = Pattern.compile("/\\d{1,}_\\d{1,}");
                Matcher matcher = pattern.matcher(src);
                if (matcher.find()) {
                    String result = matcher.group();
                    width = Integer.valueOf(result.substring(1, result.indexOf("_")));
                    height = Integer.valueOf(result.substring(result.indexOf("_") + 1));
                }
            } catch (Throwable t) {
                ShopLog.getInstance().w(t);
            }
        }
    }
}
