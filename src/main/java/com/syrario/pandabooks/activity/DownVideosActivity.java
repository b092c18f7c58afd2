/*
 * Shows a list of videos handed over through a static field, lets the user tick some and queues
 * the ticked ones for download into the video cache. openActivity stores the list before the
 * screen starts, onCreate hands it to the adapter and resets the field, and modify keeps the
 * button label in step with the selection. btn_down refuses to queue anything if nothing is
 * ticked, if any ticked video is already stored locally, or if a task tagged "0" plus the video
 * type is still registered. Otherwise it builds one LocalBean per video and passes them all to
 * MyCacheActivity.DownTools.
 */
package com.syrario.pandabooks.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Me.MyCacheActivity;
import com.syrario.pandabooks.adapter.DownRecyAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.bean.Inmodel.VideoListBean;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.LocalDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量下载视频：勾选后下载到视频缓存。
 */
public class DownVideosActivity extends PandaBaseActivity {

    /**
     * openActivity 传入的列表；界面取用后清空，不带列表直接打开时显示空列表。
     */
    private static List<VideoListBean.DataBean> datas = new ArrayList<>();
    private DownRecyAdapter adapter;
    private Button btn_down;

    /**
     * The field keeps the caller's list reference, not a copy, so the new screen's onCreate can
     * read it after startActivity.
     */
    public static void openActivity(Context context, List<VideoListBean.DataBean> list) {
        datas = list;
        context.startActivity(new Intent(context, DownVideosActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_down_videos);
        setTitle("批量下载", null);
        RecyclerView recy_down = (RecyclerView) findViewById(R.id.recy_down);
        recy_down.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownRecyAdapter(this);
        recy_down.setAdapter(adapter);
        adapter.adddatas(datas);
        // The list is dropped once the adapter has it, so a later open without openActivity starts
        // from an empty list.
        datas = new ArrayList<>();
        btn_down = (Button) findViewById(R.id.btn_down);
        modify();
    }

    /**
     * Shows how many positions are selected, e.g. "下载(3)" for three ticked rows; onCreate calls it
     * once for the starting count.
     */
    public void modify() {
        btn_down.setText("下载(" + adapter.cdatas.size() + ")");
    }

    public void btn_down(View view) {
        if (adapter.cdatas.size() == 0) {
            TimeToast.show(this, "您未选择下载的视频哦");
            return;
        }
        ArrayList<LocalBean> downs = new ArrayList<>();
        // cdatas holds positions into mydatas. The loop returns at the first video already stored
        // locally, before any task is started, so no partial batch is queued.
        for (Integer postion : adapter.cdatas) {
            VideoListBean.DataBean bean = adapter.mydatas.get(postion);
            if (LocalDataHelper.filehava(bean.getVideo_id(), LocalBean.TYPE_shiping)) {
                TimeToast.show(this, "部分文件已经存在，请重新选择");
                return;
            }
            // Size starts at 0 and there is no path yet; DownTools fills in file name, path and
            // size only when a download finishes.
            downs.add(new LocalBean(bean.getVideo_id(), 0L, bean.getName(), LocalBean.TYPE_shiping, bean.getVideo_url()));
        }
        // DownTools tags the first task of a batch "0" plus the type, so a task under that tag
        // means an earlier video batch is still registered with the downloader.
        if (MyApplication.okDownload.hasTask("0" + LocalBean.TYPE_shiping)) {
            TimeToast.show(this, "部分文件正在下载中，请稍后再试");
            return;
        }
        MyCacheActivity.DownTools(downs, this);
        TimeToast.show(this, "开始下载，下载成功的视频可在视频缓存中查看");
    }

    @Override
    public void JsonTObj(String json) {

    }
}
