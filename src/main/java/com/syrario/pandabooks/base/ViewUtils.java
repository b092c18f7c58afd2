package com.syrario.pandabooks.base;

import android.view.View;

/**
 * Guards against double clicks.
 */
public class ViewUtils {

    /**
     * Makes v unclickable for millis ms.
     */
    public static void setDelayedClickable(final View v, int millis) {
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, millis);
    }
}
