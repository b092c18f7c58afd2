package com.syrario.pandabooks.utlis;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Gson wrapper. Callers test the result for null, so nothing here throws.
 */
public class MapperUtil {
    private static final Gson gson = new Gson();

    /**
     * null for null, empty or unparsable JSON, or JSON of another shape.
     */
    public static <T> T JsonToT(String json, Class<T> cls) {
        if (json == null || json.trim().equals("")) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            Log.e("MapperUtil", "JsonToT: " + e.getMessage());
            return null;
        }
    }

    /**
     * "" when the object cannot be serialised (e.g. SDK objects with cycles).
     */
    public static String TToJson(Object o) {
        try {
            return gson.toJson(o);
        } catch (Throwable e) {
            Log.e("MapperUtil", "TToJson: " + e.getMessage());
            return "";
        }
    }
}
