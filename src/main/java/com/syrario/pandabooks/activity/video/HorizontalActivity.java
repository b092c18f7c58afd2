/*
 * Plays a video full screen in landscape from the path passed in the Intent, then jumps to the
 * passed position. onCreate configures the player options, starts playback and attaches the
 * listeners. When the first video frame renders, a MyvideoManger is built over the view group and
 * the stored position is sought. Lifecycle callbacks pause, restart and finally stop playback, and
 * most player errors close the screen.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.tools.Config;
import com.syrario.pandabooks.tools.MyvideoManger;
import com.syrario.pandabooks.tools.TimeToast;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 *
 * 全屏界面
 */

public class HorizontalActivity extends AppCompatActivity {

    private String path;
    private PLVideoTextureView pl_video_view;
    private View video_group;
    private ProgressBar pr_loading;
    /**
     * Read with a default of 0, so without the extra the seek goes to the start.
     */
    private long position;
    /**
     * Stays null until the first video frame renders, which is why onResume checks it.
     */
    private MyvideoManger manger;
    String TAG="视频信息回调";

    /**
     * Only the video-rendering-start event changes state; every other case just logs. It always
     * returns true.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {   //播放信息回调

        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.e(TAG, "onInfo:MEDIA_INFO_BUFFERING_START "+pl_video_view.getHeight());

                    break;
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.e(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START"+pl_video_view.getHeight());

                    // Seeking here rather than in onCreate means the seek is applied to a stream
                    // that is already rendering. This runs on every rendering-start event,
                    // replacing the manager each time.
                    setMannger();

                    break;

                case PLMediaPlayer.MEDIA_INFO_CONNECTED:
                    Log.i(TAG, "Connected !");
                    break;
                case PLMediaPlayer.MEDIA_INFO_AUDIO_FRAME_RENDERING:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case PLMediaPlayer.MEDIA_INFO_VIDEO_GOP_TIME:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case PLMediaPlayer.MEDIA_INFO_SWITCHING_SW_DECODE:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case PLMediaPlayer.MEDIA_INFO_METADATA:
                    Log.i(TAG, pl_video_view.getMetadata().toString());
                    break;
                case PLMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.i(TAG, "First audio render time: " + extra + "ms");
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {   //播放出错
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            boolean handled;
            switch (errorCode) {
                // Every other error code closes the activity and reports the error as handled by
                // returning true.
                case -3:
                    // 此错误交给播放器处理，不关闭界面
                    handled = false;
                    break;
                default:
                    finish();
                    handled = true;
                    break;
            }
            return handled;
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {  //播放完成回调
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {

            Log.i(TAG, "Play Completed !");
            TimeToast.show(getApplicationContext(),"播放完成");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_horizontal);
        // Forces landscape regardless of how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        position = intent.getLongExtra("position", 0);


        pl_video_view = (PLVideoTextureView) findViewById(R.id.pl_video_view);
        video_group = findViewById(R.id.video_group);
        pr_loading = (ProgressBar) findViewById(R.id.pr_loading);
        // The player shows and hides this progress bar while buffering.
        pl_video_view.setBufferingIndicator(pr_loading);

        setVideoView();
    }

    private void setVideoView() {

        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);

// 设置缓存的目录，SDK 需要在这个目录生成并删除某些临时文件
        options.setString(AVOptions.KEY_CACHE_DIR, Config.DEFAULT_CACHE_DIR);

// 设置 prepare 的超时时间
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);

        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);

        options.setInteger("log-level", 5);

        pl_video_view.setLooping(true); //循环播放
        pl_video_view.setAVOptions(options);

        pl_video_view.setMirror(true);
        pl_video_view.setDebugLoggingEnabled(true);


        pl_video_view.setVideoPath(path);

        pl_video_view.start();

        // Listeners are attached right after start() is requested.
        setlistener();
    }

    private void setlistener() {
        pl_video_view.setOnInfoListener(mOnInfoListener);
        pl_video_view.setOnCompletionListener(mOnCompletionListener);
        pl_video_view.setOnErrorListener(mOnErrorListener);
    }

    /**
     * Starts playback again and seeks to the position received from the Intent.
     */
    private void setMannger() {
        manger = new MyvideoManger(this, video_group, pl_video_view);
        pl_video_view.start();
        pl_video_view.seekTo(position);
    }


    public void f_ac(View view) {

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pl_video_view.pause();
    }

    /**
     * Restarts playback after onPause paused it, and reopens the manager's thread only once the
     * manager exists.
     */
    @Override
    protected void onResume() {
        super.onResume();

        pl_video_view.start();
        if (manger != null) {
            manger.openTheard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases playback when the screen is destroyed; the view is not used afterwards.
        pl_video_view.stopPlayback();
    }

    /**
     * Holds the current display-ratio mode, which fangda cycles.
     */
    private int mDisplayAspectRatio = PLVideoTextureView.ASPECT_RATIO_FIT_PARENT;
    public void fangda(View view) {
        // Steps through five modes and wraps with modulo: from 4, (4 + 1) % 5 gives 0.
        mDisplayAspectRatio = (mDisplayAspectRatio + 1) % 5;
        pl_video_view.setDisplayAspectRatio(mDisplayAspectRatio);
    }
}
