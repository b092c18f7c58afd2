/*
 * Stores string settings in one private SharedPreferences file named "DataManager", and any
 * missing key reads back as "". Instance methods use the Context given to the constructor, while
 * getToken and getUserData take one per call, so both routes see the same file. putToken and
 * getToken also mirror the token into Constans.TOKEN. UserIS_perfect reads the profile flag
 * through the instance held in MyApplication.mannger.
 */
package com.syrario.pandabooks.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.utlis.Constans;

public class LocalDMannger {

    public static final String LIANXI_TYPE = "LIANXI_TYPE";
    public static final String LIANXI_ID = "LIANXI_ID";
    static String TAG = "本地数据缓存";
    private static String DATA_SHARED_NAME = "DataManager";
    Context context;
    //辅导课视频id
    public static final String video_id = "video_id";
    //辅导课一级分类id
    public static final String one_type_id = "one_type_id";
    //辅导课二级分类id
    public static final String tow_type_id = "tow_type_id";
    //是否是第一次登陆
    public static final String IS_frist = "IS_frist";
    //是否完善用户信息
    public static final String IS_perfect = "IS_perfect";


    public static final String Register_Name = "Register_Name";
    public static final String User_Head = "User_Head";
    public static final String Name = "Name";
    public static final String Password = "Password";
    public static final String HX_number = "HX_number";
    public static final String HX_password = "HX_password";
    //保存用户Token
    public static final String TOKEN = "TOKEN";
    public static final String TEl = "TEL";
    public static final String User_name = "User_name";


    public static final String versionCode = "versionCode";

    public static final String one_type_name = "one_type_name";
    public static final String tow_type_name = "tow_type_name";


    public void putToken(String Token) {

        // Writes to storage first and then updates Constans.TOKEN, so code reading the static
        // field sees the same value that a later getToken would load.
        putdata(TOKEN, Token);
        Constans.TOKEN = Token;
    }


    public static String getToken(Context context) {
        String data = getUserData(context, TOKEN);
        // Overwrites Constans.TOKEN with whatever was stored, including "" when no token was
        // saved.
        Constans.TOKEN = data;
        return data;
    }


    public LocalDMannger(Context c) {
        context = c;
    }

    public void putdata(String k, String v) {

        Log.e(TAG, "putdata: DATA_SHARED_NAME==" + DATA_SHARED_NAME);
        final SharedPreferences sp = context.getSharedPreferences(DATA_SHARED_NAME,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString(k, v);
        // commit writes synchronously before returning; its success result is not checked.
        editor.commit();
    }

    public String getData(String k) {

        Log.e(TAG, "getData: DATA_SHARED_NAME==" + DATA_SHARED_NAME);
        return context.getSharedPreferences(DATA_SHARED_NAME,
                Context.MODE_PRIVATE).getString(k, "");
    }

    public void clearData() {
        Log.e(TAG, "clearData: DATA_SHARED_NAME==" + DATA_SHARED_NAME);
        final SharedPreferences sp = context.getSharedPreferences(DATA_SHARED_NAME,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the file, token included; Constans.TOKEN is not reset here, so it
        // keeps its old value until putToken or getToken runs.
        editor.clear();
        editor.commit();
    }

    public static String getUserData(Context con, String k) {

        return con.getSharedPreferences(DATA_SHARED_NAME,
                Context.MODE_PRIVATE).getString(k, "");
    }


    //判断用户是否已完善信息
    public static boolean UserIS_perfect() {

        String data = MyApplication.mannger.getData(IS_perfect);


        // A stored "0" or a missing key, which reads as "", means not completed; any other value,
        // such as "1", returns true.
        if (data.equals("") || data == null || data.equals("0")) {
            return false;
        } else {
            return true;
        }

    }


}
