package com.minozo.lianyun;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a copy of the config entries plus the current activity. Later changes to the source map do
 * not reach it.
 */
public class SDKParams {
    private final Map<String, String> configs = new HashMap<>();
    private Activity activity;

    public SDKParams(Map<String, String> param) {
        configs.putAll(param);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * 根据key检索值是否已经存在
     *
     * @param key a {@link java.lang.String} object.
     * @return a boolean.
     */
    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.String} object.
     */
    public String getString(String key) {
        // Returns null both for an absent key and for a key stored with a null value.
        return configs.containsKey(key) ? configs.get(key) : null;
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getInt(String key) {
        String s = getString(key);
        // The numeric getters return null for an absent key. Present text that does not parse,
        // such as "12a", or is out of range, such as "40000" for getShort or "200" for getByte,
        // throws NumberFormatException.
        return s == null ? null : Integer.parseInt(s);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Float} object.
     */
    public Float getFloat(String key) {
        String s = getString(key);
        return s == null ? null : Float.parseFloat(s);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Double} object.
     */
    public Double getDouble(String key) {
        String s = getString(key);
        return s == null ? null : Double.parseDouble(s);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Long} object.
     */
    public Long getLong(String key) {
        String s = getString(key);
        return s == null ? null : Long.parseLong(s);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean getBoolean(String key) {
        String s = getString(key);
        // Only "true", in any case, gives true. Any other present text, such as "yes", gives false
        // rather than null.
        return s == null ? null : Boolean.parseBoolean(s);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Short} object.
     */
    public Short getShort(String key) {
        String s = getString(key);
        return s == null ? null : Short.parseShort(s);
    }

    /**
     * 获取key对应的值
     *
     * @param key a {@link java.lang.String} object.
     * @return a {@link java.lang.Byte} object.
     */
    public Byte getByte(String key) {
        String s = getString(key);
        return s == null ? null : Byte.parseByte(s);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // One key=value pair per line, in HashMap iteration order, which is unspecified.
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        return sb.toString();
    }
}
