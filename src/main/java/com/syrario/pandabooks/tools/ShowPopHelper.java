/*
 * Builds three kinds of popup from plain views created in code. Each one is shown through show,
 * which wraps the content in a full-screen PopupWindow centred over the activity's window. Every
 * public method returns its PopupWindow so callers can dismiss it; the loading popup has no way to
 * close on its own. The stored context must be an Activity, because show casts it to reach the
 * decor view.
 */
package com.syrario.pandabooks.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen popups over an activity: a loading spinner, a confirm box and an image viewer. The
 * views are built in code.
 */
public class ShowPopHelper {
    Context context;

    public ShowPopHelper(Context context) {
        this.context = context;
    }

    private int dp(int v) {
        // Converts dp to pixels and truncates the result: 10 dp at density 1.5 gives 15, while 3
        // dp at 1.5 gives 4.5, cut to 4.
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    private TextView text(String s, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        // The size is in sp, the default unit of setTextSize.
        t.setTextSize(16);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(10), dp(10), dp(10), dp(10));
        return t;
    }

    /**
     * Shows content centred over a dimmed screen.
     */
    private PopupWindow show(View content, int bg) {
        FrameLayout root = new FrameLayout(context);
        // Only content without layout params of its own gets centred wrap-content params. The
        // image viewer sets match-parent params first, so those are kept.
        if (content.getLayoutParams() == null) {
            content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        root.addView(content);
        // A focusable popup that fills the screen, with the root frame filling it, so the backdrop
        // colour covers everything around the content.
        PopupWindow pop = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // bg paints the whole popup behind the content; for example, 0x88000000 gives the confirm
        // box a roughly half-transparent black backdrop.
        pop.setBackgroundDrawable(new ColorDrawable(bg));
        pop.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return pop;
    }

    /**
     * A spinner with the message; the caller dismisses it.
     */
    public PopupWindow showLoadingPop(String message) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(20), dp(20), dp(20), dp(20));
        // A semi-transparent black box on a transparent backdrop, so only the box itself darkens
        // the screen.
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        box.addView(text(message, Color.WHITE));
        return show(box, Color.TRANSPARENT);
    }

    /**
     * A message with two buttons. Either button closes the popup, then runs its listener (null
     * just closes).
     */
    public PopupWindow showPopToast(String message, String leftText, String rightText, final View.OnClickListener left, final View.OnClickListener right) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setMinimumWidth(dp(280));
        TextView t_message = text(message, Color.DKGRAY);
        t_message.setPadding(dp(20), dp(25), dp(20), dp(25));
        box.addView(t_message);
        LinearLayout buttons = new LinearLayout(context);
        TextView btn_left = text(leftText, Color.GRAY);
        TextView btn_right = text(rightText, 0xFF0097FE);
        // Zero width with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(btn_left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btn_right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        // The popup is created before the listeners are set so that they can capture it and
        // dismiss it.
        final PopupWindow pop = show(box, 0x88000000);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup closes even if the listener throws or opens
                // another popup.
                pop.dismiss();
                if (left != null) left.onClick(v);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (right != null) right.onClick(v);
            }
        });
        return pop;
    }

    /**
     * The image at url, zoomable, over a black screen; a tap closes it.
     */
    public PopupWindow showImgPop(String url) {
        PhotoView img = new PhotoView(context);
        img.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Picasso loads asynchronously, so the popup can appear before the image does.
        Picasso.with(context).load(url).into(img);
        final PopupWindow pop = show(img, Color.BLACK);
        // A tap anywhere on the image closes the popup.
        img.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                pop.dismiss();
            }
        });
        return pop;
    }
}
