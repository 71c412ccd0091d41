/*
 * Resolves raw and drawable resource ids by name at run time against the host app's package. Both
 * return 0 when no resource of that name and type exists, so callers must check for 0 before using
 * the id.
 */
package com.qk.plugin.customservice.utils;

import android.content.Context;

/**
 * 插件资源合并进游戏包，按名称在应用自己的包名下查找
 */
public class QKResourceUtil {
    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
