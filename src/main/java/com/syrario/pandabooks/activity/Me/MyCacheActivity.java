/*
 * Lists the locally stored files of one kind, read from greenDAO by the type named in the "type"
 * extra, and offers an edit mode for selecting and deleting them. The title bar's edit and cancel
 * callbacks switch the adapter's select mode and the editing flag together. Outside edit mode, a
 * tap in the video cache opens the player with the stored local path. The static DownTools starts
 * one download per LocalBean and inserts the row only when its file has finished.
 */
package com.syrario.pandabooks.activity.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.video.XiaoQiaoVideoActivity;
import com.syrario.pandabooks.adapter.MyCacheRecyAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.tools.TimeToast;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.zaldevex.greendao.gen.LocalBeanDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存列表（视频/讲义/试卷），可编辑删除；DownTools 负责下载并在完成后入库。
 */
public class MyCacheActivity extends PandaBaseActivity implements MyCacheRecyAdapter.ItemClickListener {

    /**
     * Static so the listeners created in the static DownTools can log with it.
     */
    static String TAG = "本地缓存";
    private String type;
    private MyCacheRecyAdapter adapter;
    private View edit_group;
    /**
     * Mirrors the adapter's select mode; while true, taps don't open the player.
     */
    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_cache);
        // The extra is both the title and the key for the query; it must be present because equals
        // is called on it below.
        type = getIntent().getStringExtra("type");
        setTitle(type, null);
        RecyclerView recy_cache = (RecyclerView) findViewById(R.id.recy_cache);
        recy_cache.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCacheRecyAdapter(this, type);
        adapter.setOnItemClickListener(this);
        recy_cache.setAdapter(adapter);
        edit_group = findViewById(R.id.edit_group);
        // "视频缓存" maps to TYPE_shiping and "讲义缓存" to TYPE_jiangyi; any other value falls to
        // TYPE_shijuan.
        String localType = type.equals("视频缓存") ? LocalBean.TYPE_shiping : type.equals("讲义缓存") ? LocalBean.TYPE_jiangyi : LocalBean.TYPE_shijuan;
        List<LocalBean> list = MyApplication.daoSession.getLocalBeanDao().queryBuilder()
                .where(LocalBeanDao.Properties.Type.eq(localType)).list();
        adapter.addData(list);
        // With no rows of this type, the base class empty view shows "暂无" plus the title.
        if (list.size() == 0) {
            showEmptyView("暂无" + type);
        }
        visibleBianJi01();
        visibleBianJi();
        visibleQuXiao();
        setOnClickBianji(new onClickBianji() {
            @Override
            public void onClickBianJi() {
                editing = true;
                adapter.canSelect();
                edit_group.setVisibility(View.VISIBLE);
            }
        });
        setOnClickQuXiao(new onClickQuXiao() {
            @Override
            public void onClickQuXiao() {
                editing = false;
                adapter.nocanselect();
                edit_group.setVisibility(View.GONE);
            }
        });
    }

    public void btn_keep_all(View view) {
        adapter.keepAll();
    }

    public void btn_del(View view) {
        adapter.delDatas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the video cache opens a player; taps in the other caches, or in any cache while
        // editing, do nothing here.
        if (!editing && type.equals("视频缓存")) {
            LocalBean bean = adapter.localdatas.get(position);
            Intent intent = new Intent(this, XiaoQiaoVideoActivity.class);
            intent.putExtra("type", "TYPE_LOCAL");
            intent.putExtra("path", bean.getFilePath());
            // The file id is turned into a string because the player reads "id" as a string extra.
            intent.putExtra("id", bean.getFileid() + "");
            intent.putExtra("name", bean.getTitlename());
            startActivity(intent);
        }
    }

    /**
     * 每条一个下载任务，标签为 序号+类型（第一条为 "0"+类型，调用方用它判断是否正在下载）。
     * 下载完成后记下文件路径和大小并存入数据库。
     */
    public static void DownTools(ArrayList<LocalBean> downs, Context context) {
        // The application context is used so the callbacks, which may fire after the calling
        // screen has closed, don't hold that screen and can still show toasts.
        final Context app = context.getApplicationContext();
        for (int i = 0; i < downs.size(); i++) {
            final LocalBean bean = downs.get(i);
            // Tags are index plus type, so every batch of the same type reuses "0", "1" and so on.
            OkDownload.request(i + bean.getType(), bean.getUrl())
                    .fileName(bean.getType() + bean.getFileid() + "_" + bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1))
                    .register(new DownloadListener() {
                        @Override
                        public void onFinish(File file) {
                            // The bean is filled and inserted only here, so a failed download
                            // leaves no database row.
                            bean.setFilename(file.getName());
                            bean.setFilePath(file.getAbsolutePath());
                            bean.setSize(file.length());
                            MyApplication.daoSession.getLocalBeanDao().insert(bean);
                            TimeToast.show(app, bean.getTitlename() + " 下载完成");
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failure is logged and shown, and nothing is stored.
                            Log.e(TAG, "onError: " + e);
                            TimeToast.show(app, bean.getTitlename() + " 下载失败");
                        }
                    }).start();
        }
    }

    @Override
    public void JsonTObj(String json) {

    }
}
