/*
 * Configures a Banner once in the constructor with the image loader, a 2500 ms slide delay,
 * indicator gravity and this class as click listener. setBanner then supplies the images and
 * starts it, and clicks are only logged.
 */
package com.syrario.pandabooks.tools;

import android.content.Context;
import android.util.Log;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class MyBannerHelper implements OnBannerListener{
    Banner banner;
    //上下文
    Context context;

    public MyBannerHelper(Banner banner, Context context) {
        this.banner=banner;
        this.context=context;
        banner.setImageLoader(new BannerImageLoader());
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(1);
        banner.setOnBannerListener(this);
    }

    public void setBanner(List imags){
        banner.setImages(imags);
        banner.start();
    }
    String TAG="banner";
    @Override
    public void OnBannerClick(final int position) {
        Log.e(TAG, "OnBannerClick: "+position );

    }
}
