package com.syrario.pandabooks.utlis;

/**
 * Backend address. BASE_URL is a setting (the start and the tests point it at the backend), and
 * every request URL carries the login token so the backend knows the user.
 */
public class Constans {
    public static String BASE_URL = "http://127.0.0.1:8080/";
    // Kept in step with the stored token by LocalDMannger.putToken / getToken.
    public static String TOKEN = "";

    public static String getUrl(String path) {
        return BASE_URL + path + "?token=" + TOKEN;
    }
}
