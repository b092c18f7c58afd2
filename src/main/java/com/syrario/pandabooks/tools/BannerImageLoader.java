/*
 * Lets the banner widget load its images through Picasso. Each path object is turned into a string
 * with String.valueOf and loaded into the given image view.
 */
package com.syrario.pandabooks.tools;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's image URLs with Picasso.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.with(context).load(String.valueOf(path)).into(imageView);
    }
}
