/*
 * Reads configuration from the app's assets. One method joins the lines of a text asset into a
 * single string. The other loads the fixed properties asset into a String-to-String map. Both
 * report failures only through the log and return whatever they collected, so a missing asset
 * gives an empty string or an empty map. ComponentFactory.getSDKParams uses the map.
 */
package com.minozo.lianyun;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

class Constants {
    public static String getAssetConfigs(Context ctx, String filename) {
        StringBuilder s = new StringBuilder();
        InputStream is = null;
        InputStreamReader reader = null;
        BufferedReader buf = null;
        try {
            is = ctx.getAssets().open(filename);
            reader = new InputStreamReader(is);
            buf = new BufferedReader(reader);
            String text;
            // readLine strips line terminators and nothing is appended between lines, so lines "a"
            // and "b" come back as "ab".
            while ((text = buf.readLine()) != null) {
                s.append(text);
            }
        } catch (IOException ioe) {
            Log.e("ThirdInit", "getAssetConfigs Exception filename=" + filename);
        } finally {
            try {
                if (is != null) is.close();
                if (reader != null) reader.close();
                if (buf != null) buf.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return s.toString();
    }

    public static Map<String, String> getAssetPropConfig(Context ctx) {
        Map<String, String> configs = new HashMap<>();
        InputStream in = null;
        try {
            Properties p = new Properties();
            in = ctx.getAssets().open("yl_overseas_config.properties");
            // Properties.load keeps the last value for a key that appears more than once.
            p.load(in);
            Set<Entry<Object, Object>> entrySet = p.entrySet();
            for (Map.Entry<Object, Object> entry : entrySet) {
                // Properties.load stores keys and values as strings, so these casts hold for
                // entries read from the file.
                configs.put((String) entry.getKey(), (String) entry.getValue());
            }
            Log.i("ThirdInit", "getAssetPropConfig:" + configs);
        } catch (Exception e) {
            // Any failure, not only a missing file, lands here. The map keeps whatever entries
            // were copied before it.
            Log.w("ThirdInit", "getAssetPropConfig File not exist");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Log.e("ThirdInit", "getAssetPropConfig:" + e.getMessage());
                }
            }
        }
        return configs;
    }

}
