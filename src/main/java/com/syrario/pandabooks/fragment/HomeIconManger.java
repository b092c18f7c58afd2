/*
 * Maps a category name to one of the bundled drawables and a list position to one of four
 * background colours, for the home screen's category tiles.
 */
package com.syrario.pandabooks.fragment;

import android.util.Log;

import com.syrario.pandabooks.R;

public class HomeIconManger {

    static int[] imags={R.drawable.changshi,R.drawable.chujikuaijishiwu,R.drawable.epi,R.drawable.gongji,R.drawable.jiaoyugonggongzhishi,R.drawable.jingji,R.drawable.jingjifa,R.drawable.jingrong,R.drawable.jisuanji,R.drawable.kongbai,R.drawable.kuaiji,R.drawable.mianshi,R.drawable.qita,R.drawable.shenlun,R.drawable.xiaoxue,R.drawable.xingce,R.drawable.yingyu,R.drawable.yinhangfalvfagui,R.drawable.youer,R.drawable.zhice,R.drawable.zhongxue,R.drawable.zhuanyezhishi};
    /**
     * Colour cycle used by getColor; its length must stay 4 to match the modulus there.
     */
    static int[] myColors={R.color.home_c_1, R.color.home_c_2,R.color.home_c_3,R.color.home_c_4};
    public HomeIconManger() {}

    /**
     * Cycles through the four colours by position, e.g. position 5 gives 5 % 4 = 1, so home_c_2.
     * Java's % keeps the sign, so the position must not be negative.
     */
    public int getColor(int postion){
        return myColors[postion%4];
    }

    /**
     * Names are matched exactly in order, then by prefix, and anything else gets the qita icon.
     * Every branch assigns drawable, so the initial value is never returned; a null name throws at
     * the first equals.
     */
    public int getIcon(String name){
        int drawable= R.drawable.zhice;
        Log.e("获取图标", "getIcon: "+name );
        if(name.equals("行测")){
            drawable=R.drawable.xingce;
        }else if(name.equals("申论")){
            drawable=R.drawable.shenlun;
        }else if(name.equals("面试")){
            drawable=R.drawable.mianshi;
        }else if(name.equals("职测")){
            drawable=R.drawable.zhice;
        }else if(name.equals("公基")){
            drawable=R.drawable.gongji;
        }else if(name.equals("专业知识")){
            drawable=R.drawable.zhuanyezhishi;
        }else if(name.equals("教育公共基础知识")){
            drawable=R.drawable.jiaoyugonggongzhishi;
        }else if(name.equals("EPI")){
            drawable=R.drawable.epi;
        }else if(name.equals("英语")){
            drawable=R.drawable.yingyu;
        }else if(name.equals("金融")){
            drawable=R.drawable.jingrong;
        }else if(name.equals("经济")){
            drawable=R.drawable.jingji;
        }else if(name.equals("计算机")){
            drawable=R.drawable.jisuanji;
        }else if(name.equals("常识")){
            drawable=R.drawable.changshi;
        }else if(name.equals("其他")){
            drawable=R.drawable.qita;
        }else if(name.equals("会计")){
            drawable=R.drawable.kuaiji;
        }else if(name.equals("银行法律法规")){
            drawable=R.drawable.yinhangfalvfagui;
        }else if(name.equals("幼儿")){
            drawable=R.drawable.youer;
        }else if(name.equals("小学")){
            drawable=R.drawable.xiaoxue;
        }else if(name.equals("中学")){
            drawable=R.drawable.zhongxue;
        }else if(name.equals("初级会计实务")){
            drawable=R.drawable.chujikuaijishiwu;
        }else if(name.startsWith("职测")){
            drawable=R.drawable.zhice;
        }else{
            drawable=R.drawable.qita;
        }
        return drawable;
    }
}
