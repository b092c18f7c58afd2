package com.syrario.pandabooks.tools;

/**
 * Text helpers.
 */
public class StringTools {

    /**
     * Removes the p tags, so the text runs on inline after what precedes it.
     */
    public static String delP(String html) {
        if (html == null) return "";
        return html.replaceAll("(?i)</?p(\\s[^>]*)?>", "");
    }

    /**
     * Hides the middle of a name or phone number: "13812345678" gives "138****5678", "张三" gives "张*".
     */
    public static String stringConcealment(String name) {
        if (name == null) return "";
        if (name.length() >= 7) return name.substring(0, 3) + "****" + name.substring(name.length() - 4);
        if (name.length() >= 2) return name.charAt(0) + "*" + (name.length() > 2 ? name.substring(name.length() - 1) : "");
        return name;
    }
}
