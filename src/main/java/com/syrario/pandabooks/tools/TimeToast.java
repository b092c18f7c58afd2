package com.syrario.pandabooks.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast. A new one replaces the one still showing, so quick calls don't queue up.
 */
public class TimeToast {
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
