/*
 * Resolves string resource ids by name at run time against the host app's package, with no
 * compile-time R reference.
 */
package com.minozo.overseas.sdk.util;

import android.content.Context;

/**
 * SDK资源合并进游戏包，按名称在应用自己的包名下查找
 */
public class MResource {
    /**
     * Returns 0 when no string of that name exists.
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
