package com.syrario.pandabooks.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup shown below an anchor. It takes focus and closes on a tap outside once a background is
 * set. Since Android 7.0 a MATCH_PARENT popup shown as a drop-down covers the whole screen, so
 * its height is cut to the space below the anchor.
 */
public class MyPopwindow extends PopupWindow {

    public MyPopwindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
