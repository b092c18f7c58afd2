package com.syrario.pandabooks.tools.htmlImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * HTML with its images for a TextView.
 */
public class HtmlUtils {

    /**
     * The HTML as styled text. With loadImg, each img starts empty and is filled in once it has
     * been downloaded (off the main thread); an image that can't be fetched stays empty.
     */
    public static CharSequence getHtml(final Context context, final TextView target, String html, boolean loadImg) {
        Html.ImageGetter getter = !loadImg ? null : new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(final String source) {
                final LevelListDrawable drawable = new LevelListDrawable();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try (InputStream in = new URL(source).openStream()) {
                            final Bitmap bitmap = BitmapFactory.decodeStream(in);
                            if (bitmap != null) target.post(new Runnable() {
                                @Override
                                public void run() {
                                    showImg(context, target, drawable, bitmap);
                                }
                            });
                        } catch (Exception e) {
                            // 图片不可达时不显示
                        }
                    }
                }).start();
                return drawable;
            }
        };
        return Html.fromHtml(html == null ? "" : html, getter, null);
    }

    /**
     * Puts the bitmap into the placeholder, no wider than the TextView, and lays the text out again.
     */
    private static void showImg(Context context, TextView target, LevelListDrawable drawable, Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int max = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
        if (max > 0 && width > max) {
            height = height * max / width;
            width = max;
        }
        drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
        drawable.setBounds(0, 0, width, height);
        drawable.setLevel(1);
        target.setText(target.getText());
    }
}
