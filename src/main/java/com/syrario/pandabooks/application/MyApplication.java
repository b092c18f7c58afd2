package com.syrario.pandabooks.application;

import android.app.Application;
import android.content.Context;

import com.lzy.okserver.OkDownload;
import com.syrario.pandabooks.data.LocalDMannger;
import com.syrario.pandabooks.tools.SDMannger;
import com.zaldevex.greendao.gen.DaoMaster;
import com.zaldevex.greendao.gen.DaoSession;

import java.io.File;

/**
 * The app's Application: holds the preference store, the greenDAO session, the download manager
 * and the refresh flags of the two tabs.
 */
public class MyApplication extends Application {
    public static LocalDMannger mannger;
    public static DaoSession daoSession;
    public static OkDownload okDownload;
    // 练习页需要重新请求首页数据
    public static boolean Refresh_type_1 = false;
    // 课程页需要重新请求分类和课程
    public static boolean Refresh_type_2 = false;
    // 最近打开的界面
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mannger = new LocalDMannger(this);
        // Loads the stored token into Constans.TOKEN, which every request URL carries.
        LocalDMannger.getToken(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "pandabooks.db").getWritableDb()).newSession();
        File dir = getExternalFilesDir(null);
        File down = new File(dir != null ? dir : getFilesDir(), "download");
        down.mkdirs();
        SDMannger.downPath = down.getPath();
        okDownload = OkDownload.getInstance().setFolder(SDMannger.downPath);
    }

    /**
     * The app's versionCode, 0 if it cannot be read.
     */
    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
