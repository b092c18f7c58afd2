/*
 * Plays one video with the PLDroid player and lists its comments underneath. onCreate copies the
 * id, name and path extras into static fields, sets up and starts the player, then sends the
 * collection-status and comment requests. The collection callback sets the header flag and only
 * then attaches the adapter, while JsonTObj fills it with comments. MyvideoManger is created once
 * rendering starts and is reopened in onResume; the lifecycle methods pause, restart and stop
 * playback.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.VideoCommentRecyAdapter;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.CommentListBean;
import com.syrario.pandabooks.tools.Config;
import com.syrario.pandabooks.tools.MyvideoManger;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竖屏播放界面：上面播放视频，下面是评论列表（表头含评论入口和收藏）。
 * id、name、path 供评论适配器和全屏播放器读取。
 */
public class XiaoQiaoVideoActivity extends PandaBaseActivity {

    /**
     * Overwritten by each onCreate. When opened from the local cache, id is the file id and path
     * is a local file.
     */
    public static String id;
    public static String name;
    public static String path;
    String TAG = "视频播放";
    private PLVideoTextureView pl_video_view;
    private View video_group;
    private RecyclerView recy_comment;
    private VideoCommentRecyAdapter adapter;
    private MyvideoManger manger;

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            if (what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // A new manager is made on each rendering-start event, so manger stays null until
                // the first frame shows.
                manger = new MyvideoManger(XiaoQiaoVideoActivity.this, video_group, pl_video_view);
            }
            // Returns true to mark the event as handled.
            return true;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // Only a toast is shown; playback is not retried.
            TimeToast.show(getApplicationContext(), "视频加载失败");
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_xiaoqiao_video);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        path = intent.getStringExtra("path");
        setTitle("" + name, null);
        video_group = findViewById(R.id.video_group);
        pl_video_view = (PLVideoTextureView) findViewById(R.id.pl_video_view);
        pl_video_view.setBufferingIndicator(findViewById(R.id.pr_loading));
        recy_comment = (RecyclerView) findViewById(R.id.recy_comment);
        recy_comment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoCommentRecyAdapter(this);
        // Playback is started before the two network requests are sent.
        setVideoView();
        getcollet();
        OkGo.<String>post(Constans.getUrl("app/video/video-comment"))
                .tag(this)
                .params("video_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JsonTObj(response.body().trim());
                    }
                });
    }

    private void setVideoView() {
        AVOptions options = new AVOptions();
        // Lets the player choose between hardware and software decoding.
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);
        options.setString(AVOptions.KEY_CACHE_DIR, Config.DEFAULT_CACHE_DIR);
        // The timeout is in milliseconds: 10 * 1000 gives 10 seconds to prepare.
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        // 点播
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        pl_video_view.setAVOptions(options);
        pl_video_view.setOnInfoListener(mOnInfoListener);
        pl_video_view.setOnErrorListener(mOnErrorListener);
        // Accepts either a network URL or a local file path.
        pl_video_view.setVideoPath(path);
        pl_video_view.start();
    }

    /**
     * 收藏状态：先设好表头收藏勾选框的状态，再把适配器交给列表。
     */
    private void getcollet() {
        OkGo.<String>post(Constans.getUrl("app/quest/check-collet"))
                .tag(this)
                .params("relation_id", id)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            // The flag is true only when data is "1". If the body fails to parse,
                            // the flag keeps its default and the adapter is still attached.
                            adapter.setIsshouchang(new JSONObject(response.body()).getString("data").equals("1"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is attached only here, after the flag is set, so the header
                        // shows the right state when the list first draws.
                        recy_comment.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void JsonTObj(String json) {
        CommentListBean bean = MapperUtil.JsonToT(json, CommentListBean.class);
        if (bean != null) {
            adapter.adddatas(bean.getData().getComment(), bean.getData().getCount(), true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the screen is not in the foreground.
        pl_video_view.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate. The manager is reopened only once rendering has begun.
        pl_video_view.start();
        if (manger != null) {
            manger.openTheard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player when the screen is destroyed.
        pl_video_view.stopPlayback();
    }
}
