/*
 * Shows the cache screen for one of three content kinds picked by the cacheType extra, hosting a
 * CacheFragment or a CacheSelectFragment in the course_cache_fy container. onCreate reads the
 * extra, and initView calls one setup method. That method first places a fresh CacheFragment, sets
 * the title, shows the base class's edit and cancel controls and registers two click handlers. The
 * edit handler swaps in the select fragment and the cancel handler swaps the cache list back. Both
 * reuse instances kept in fields and pass the same kind number (1, 2 or 3) to setType after
 * committing.
 */
package com.syrario.pandabooks.activity.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.ButterKnife;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.fragment.CacheFragment;
import com.syrario.pandabooks.fragment.CacheSelectFragment;

public class CacheActivity extends PandaBaseActivity {


    //声明碎片管理器
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every swap: each handler begins, fills and commits its own transaction, so the
     * field only ever holds the latest one.
     */
    private FragmentTransaction fragmentTransaction;
    private Context mContext;
    /**
     * Kind taken from the cacheType extra; onCreate must set it before setDefault reads it.
     */
    private int type;
    //声明碎片对象
    private CacheFragment cacheFragment = null;//缓存
    /**
     * Both handler fragments are built on the first edit or cancel click, and the same instances
     * are reused on later clicks. The fragment placed by setDefault is a separate instance kept in
     * neither field.
     */
    private CacheSelectFragment cacheSelectFragment = null;//管理


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_cache);
        mContext = this;
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra yields 0, which matches no case in initView, so no fragment is placed
        // and no handlers are set.
        type = intent.getIntExtra("cacheType", 0);
        visibleBianJi();
        initView();
    }

    @Override
    public void JsonTObj(String str) {

    }

    private void initView() {
        // The three setups differ only in title and in the kind number passed to setType; for
        // example type 2 titles the screen for handout caches and both its handlers call
        // setType(2).
        switch (type) {
            case 1://课程
                setCourseCache();
                break;
            case 2://讲义
                setJiangYiCaChe();
                break;
            case 3://试卷
                setShiJuanCaChe();
                break;
            default:
                break;
        }
    }

    /**
     * 试卷
     */
    private void setShiJuanCaChe() {
        // The default cache list is placed before the handlers are wired, so content shows before
        // any click.
        setDefault();
        setTitle("试卷缓存", null);
        visibleBianJi01();
        visibleBianJi();
        visibleQuXiao();
        setOnClickBianji(new onClickBianji() {
            @Override
            public void onClickBianJi() {
                Log.e("点击", "编辑");
                //显示碎片
                fragmentManager = getSupportFragmentManager();
                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //把碎片显示在相应位置
                if (cacheSelectFragment == null) {
                    cacheSelectFragment = new CacheSelectFragment();
                }
                fragmentTransaction.replace(R.id.course_cache_fy, cacheSelectFragment);
                fragmentTransaction.commit();
                // commit() only queues the swap on the main thread, so setType reaches the
                // instance before the transaction runs and before the fragment's view exists.
                cacheSelectFragment.setType(3);
            }
        });
        // Cancel swaps back to the reused cacheFragment, not to the instance setDefault placed.
        setOnClickQuXiao(new onClickQuXiao() {
            @Override
            public void onClickQuXiao() {
                Log.e("点击", "取消");
                //显示碎片
                fragmentManager = getSupportFragmentManager();
                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //把碎片显示在相应位置
                if (cacheFragment == null) {
                    cacheFragment = new CacheFragment();
                }
                fragmentTransaction.replace(R.id.course_cache_fy, cacheFragment);
                fragmentTransaction.commit();
                cacheFragment.setType(3);
            }
        });
    }


    /**
     * 讲义缓存
     */
    private void setJiangYiCaChe() {
        // Same flow as the exam-paper setup, with kind 2 passed to both fragments.
        setDefault();
        setTitle("讲义缓存", null);
        visibleBianJi01();
        visibleBianJi();
        visibleQuXiao();
        setOnClickBianji(new onClickBianji() {
            @Override
            public void onClickBianJi() {
                Log.e("点击", "编辑");
                //显示碎片
                fragmentManager = getSupportFragmentManager();
                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //把碎片显示在相应位置
                if (cacheSelectFragment == null) {
                    cacheSelectFragment = new CacheSelectFragment();
                }
                fragmentTransaction.replace(R.id.course_cache_fy, cacheSelectFragment);
                fragmentTransaction.commit();
                cacheSelectFragment.setType(2);
            }
        });
        setOnClickQuXiao(new onClickQuXiao() {
            @Override
            public void onClickQuXiao() {
                Log.e("点击", "取消");
                //显示碎片
                fragmentManager = getSupportFragmentManager();
                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //把碎片显示在相应位置
                if (cacheFragment == null) {
                    cacheFragment = new CacheFragment();
                }
                fragmentTransaction.replace(R.id.course_cache_fy, cacheFragment);
                fragmentTransaction.commit();
                cacheFragment.setType(2);
            }
        });
    }

    /**
     * 课程缓存
     */
    private void setCourseCache() {
        // Same flow again with kind 1, the course cache.
        setDefault();
        setTitle("课程缓存", null);
        visibleBianJi01();
        visibleBianJi();
        visibleQuXiao();
        setOnClickBianji(new onClickBianji() {
            @Override
            public void onClickBianJi() {
                Log.e("点击", "编辑");
                //显示碎片
                fragmentManager = getSupportFragmentManager();
                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //把碎片显示在相应位置
                if (cacheSelectFragment == null) {
                    cacheSelectFragment = new CacheSelectFragment();
                }
                fragmentTransaction.replace(R.id.course_cache_fy, cacheSelectFragment);
                fragmentTransaction.commit();
                cacheSelectFragment.setType(1);
            }
        });
        setOnClickQuXiao(new onClickQuXiao() {
            @Override
            public void onClickQuXiao() {
                Log.e("点击", "取消");
                 //显示碎片
            fragmentManager = getSupportFragmentManager();
            //开启事务
            fragmentTransaction = fragmentManager.beginTransaction();
            //把碎片显示在相应位置
            if (cacheFragment == null) {
                cacheFragment = new CacheFragment();
            }
            fragmentTransaction.replace(R.id.course_cache_fy, cacheFragment);
            fragmentTransaction.commit();
            cacheFragment.setType(1);
            }
        });
    }

    /**
     * Builds a new CacheFragment on every call and hands it the activity's type, so it relies on
     * onCreate having read the extra first.
     */
    private void setDefault() {
        //显示碎片
        fragmentManager = getSupportFragmentManager();
        //开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        //把碎片显示在相应位置
        CacheFragment cache = new CacheFragment();
        fragmentTransaction.replace(R.id.course_cache_fy, cache);
        fragmentTransaction.commit();
        cache.setType(type);
    }

}
