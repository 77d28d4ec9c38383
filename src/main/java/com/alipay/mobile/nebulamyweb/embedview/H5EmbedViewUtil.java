package com.alipay.mobile.nebulamyweb.embedview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.util.H5DimensionUtil;
import com.alipay.mobile.nebula.util.H5Utils;

/**
 * Reads the CSS-like render data of an embed view: colors and its background/border drawable.
 */
public class H5EmbedViewUtil {

    /**
     * Builds the drawable from backgroundColor, borderColor, borderWidth and borderRadius (dp);
     * defaultBackgroundColor is used when the data has no background color.
     */
    public static H5BorderDrawable generateBackgroundDrawable(Context context, JSONObject data, int defaultBackgroundColor) {
        if (data == null) {
            return null;
        }
        int backgroundColor = parseColor(data.getString("backgroundColor"), defaultBackgroundColor);
        int borderColor = parseColor(data.getString("borderColor"), Color.TRANSPARENT);
        float borderWidth = H5DimensionUtil.dip2px(context, H5Utils.parseFloat(data.getString("borderWidth")));
        float borderRadius = H5DimensionUtil.dip2px(context, H5Utils.parseFloat(data.getString("borderRadius")));
        return new H5BorderDrawable(backgroundColor, borderColor, borderWidth, borderRadius);
    }

    /**
     * Parses "#rgb", "#rrggbb", "#aarrggbb", "rgb(r, g, b)", "rgba(r, g, b, a)" or a color name;
     * anything else gives defaultColor.
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String value = color.trim().toLowerCase();
        try {
            if (value.startsWith("rgb")) {
                int open = value.indexOf('(');
                int close = value.indexOf(')');
                String[] parts = value.substring(open + 1, close).split(",");
                int red = Integer.parseInt(parts[0].trim());
                int green = Integer.parseInt(parts[1].trim());
                int blue = Integer.parseInt(parts[2].trim());
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, red, green, blue);
            }
            if (value.startsWith("#") && value.length() == 4) {
                char r = value.charAt(1);
                char g = value.charAt(2);
                char b = value.charAt(3);
                value = "#" + r + r + g + g + b + b;
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }
}
