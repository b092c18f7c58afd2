// Stand-in for SlidingMenu 1.3 (not served here): the content plus a behind view on the right, shown by showMenu().
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    private View content;
    private View menu;
    private int touchModeAbove;
    private int behindOffset;
    private float downX = -1;
    private OnOpenedListener onOpenedListener;

    public interface OnOpenedListener {
        void onOpened();
    }

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        menu.setClickable(true);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBehindOffset(behindOffset);
    }

    /**
     * The menu appears at once over the content here, while SlidingMenu slides the content aside
     * with an animation.
     */
    public void showMenu() {
        if (menu == null || isMenuShowing()) return;
        menu.setVisibility(VISIBLE);
        if (onOpenedListener != null) onOpenedListener.onOpened();
    }

    public void showContent() {
        if (menu != null) menu.setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    /**
     * Mode, shadow and fade setters are ignored in this stub, so the menu always sits on the
     * right, unlike the library.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    private void setBehindOffset(int offset) {
        behindOffset = offset;
        if (menu != null) ((LayoutParams) menu.getLayoutParams()).leftMargin = offset;
    }

    public void setFadeDegree(float degree) {
    }

    public void setSecondaryShadowDrawable(int resId) {
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || downX >= 0;
    }

    // A tap left of the open menu closes it; a drag leftwards from the right edge opens it.
    private boolean drag(MotionEvent ev) {
        if (isMenuShowing()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() < behindOffset) {
                showContent();
                return true;
            }
            return false;
        }
        float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = touchModeAbove == TOUCHMODE_MARGIN && ev.getX() < getWidth() - 3 * slop ? -1 : ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downX >= 0 && downX - ev.getX() > slop) {
            downX = -1;
            showMenu();
            return true;
        }
        return false;
    }
}
