/*
 * Server SDK configuration filled by field name; only quick_app_id is exposed.
 */
package com.minozo.overseas.sdk.bean;

/**
 * 服务端SDK配置，由Gson按字段名填充
 */
public class ConfigInfo {
    private String quick_app_id;

    public String getQuick_app_id() {
        return quick_app_id;
    }
}
