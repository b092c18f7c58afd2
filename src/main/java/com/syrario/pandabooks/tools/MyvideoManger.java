/*
 * Provides playback controls for a PLVideoTextureView in a PopupWindow that covers the video
 * view's container. Tapping the container shows the popup. Its buttons pause and resume, or open
 * HorizontalActivity at the current position, and its seek bar pauses on drag and seeks on
 * release. Progress comes from openTheard, whose thread posts a Handler message each second while
 * the video plays, and the Handler refreshes the seek bar and time text. The static
 * currentPosition holds the position saved at pause or drag start and is shared by all instances.
 * Of the IMediaController methods only setMediaPlayer has a body.
 */
package com.syrario.pandabooks.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.video.HorizontalActivity;
import com.syrario.pandabooks.activity.video.XiaoQiaoVideoActivity;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Locale;

public class MyvideoManger implements IMediaController,View.OnClickListener,SeekBar.OnSeekBarChangeListener {
    PopupWindow pop_video_manger;
    Context context;
    View video_group;
    private String TAG="视频播放管理器哦";
    LayoutInflater inflater;
    private IMediaController.MediaPlayerControl mPlayer;
    PLVideoTextureView pl_video_view;
    private ImageView play_video_big;
    private ImageView play_video_small;
    /**
     * Milliseconds; each poll overwrites it, and the resume path seeks back to it.
     */
    public static long currentPosition=0;
    private SeekBar video_prbar;
    private TextView video_t_now;
    /**
     * Read once when the popup is built and used as the seek bar's maximum, so seek bar progress
     * is in milliseconds too.
     */
    private long duration;
    /**
     * Container size at construction; height sizes the popup's control group and offsets the popup
     * upward.
     */
    private int height;
    private int width;
    private int mRotation=0;

    public MyvideoManger(Context context, View video_group, PLVideoTextureView pl_video_view) {
        this.context=context;
        this.pl_video_view=pl_video_view;
        this.video_group=video_group;

        // init reads video_group and pl_video_view, so both fields are set before it runs.
        this.init();
    }

    private void init() {
        height=video_group.getHeight();
        width=video_group.getWidth();
        Log.e(TAG, "init: "+height );
        Log.e(TAG, "init: "+width );
        initpop();
        video_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offsetting by -height moves the drop-down from below the container up onto it,
                // so the control group, which is height tall, covers the video.
                pop_video_manger.showAsDropDown(video_group,0,-height);
            }
        });
    }

    private void initpop(){
        RelativeLayout content_view= (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_video_manger, null, false);

        // Taps on the background outside the controls close the popup.
        content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               pop_video_manger.dismiss();
            }
        });
        initpopview(content_view);
        RelativeLayout pop_group=content_view.findViewById(R.id.pop_group);
        pop_group.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));

        // Created focusable.
        pop_video_manger=new PopupWindow(content_view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        Log.e(TAG, "initpop: "+pop_video_manger.getWidth() );
        Log.e(TAG, "initpop: "+pop_video_manger.getHeight() );
        pop_video_manger.setTouchable(true);
        // Returning false leaves all touches to the popup content.
        pop_video_manger.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        pop_video_manger.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.app_bg_100)));
    }

    private void initpopview(RelativeLayout view){
        duration=pl_video_view.getDuration();
        // Initial seek bar values come from the player at build time.
        currentPosition=pl_video_view.getCurrentPosition();
        play_video_big=view.findViewById(R.id.play_video_big);
        play_video_big.setVisibility(View.GONE);
        play_video_small=view.findViewById(R.id.play_video_small);
        video_prbar=view.findViewById(R.id.video_prbar);
        video_t_now=view.findViewById(R.id.video_t_now);
        video_prbar.setMax((int) duration);
        video_prbar.setProgress((int) currentPosition);
        view.findViewById(R.id.btn_big).setOnClickListener(this);
        play_video_big.setOnClickListener(this);
        play_video_small.setOnClickListener(this);
        // The play icon marks the paused state and bofang the playing state, as the toggle in
        // onClick keeps them.
        play_video_small.setImageResource(R.drawable.play);
        video_prbar.setOnSeekBarChangeListener(this);
        // Progress polling starts at construction, and again whenever playback restarts.
        openTheard();
    }

    /**
     * Each call starts a new thread that, while the video plays, sleeps a second and posts message
     * 0; the thread ends at the first check after playback stops.
     */
    public void openTheard(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pl_video_view.isPlaying()){
                    try {
                        Thread.sleep(1000);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Built with no Looper argument, so messages run on the thread that built this object, which
     * is the one touching the views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentPosition=pl_video_view.getCurrentPosition();
            video_prbar.setProgress((int) currentPosition);
            // For example, 65000 ms of 600000 ms shows "01:05 / 10:00".
            video_t_now.setText(generateTime(currentPosition)+" / "+generateTime(duration));
        }
    };

    @Override
    public void onClick(View view) {
        // Every control tap closes the popup first.
        pop_video_manger.dismiss();
        switch (view.getId()){
            case R.id.btn_big:
                Intent intent=new Intent(context, HorizontalActivity.class);
                intent.putExtra("path",XiaoQiaoVideoActivity.path);
                // The position is in milliseconds; path comes from a static field of
                // XiaoQiaoVideoActivity.
                intent.putExtra("position",pl_video_view.getCurrentPosition());
                context.startActivity(intent);
                break;
            case R.id.play_video_big:
                pl_video_view.start();
                play_video_big.setVisibility(View.GONE);
                openTheard();
                break;
            case R.id.play_video_small:
                boolean playing=pl_video_view.isPlaying();
                if(playing){
                    play_video_small.setImageResource(R.drawable.play);
                    currentPosition=pl_video_view.getCurrentPosition();
                    pl_video_view.pause();
                }else{
                    play_video_small.setImageResource(R.drawable.bofang);
                    pl_video_view.start();
                    // Restarts, then seeks to the position saved at pause.
                    pl_video_view.seekTo(currentPosition);
                    openTheard();
                }
                break;
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void show(int i) {

    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void setEnabled(boolean b) {

    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {
        mPlayer=mediaPlayerControl;
    }

    //拖动条
    @Override
    public void onProgressChanged(SeekBar seekBar, int pos, boolean fromUser) {
        // Only logs; the seek happens once on release in onStopTrackingTouch.
        Log.e(TAG, "onProgressChanged: 正在拖动");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.e(TAG, "onStartTrackingTouch: 开始拖动");
        // Saves the position before pausing. onStopTrackingTouch seeks to the seek bar's progress.
        currentPosition=pl_video_view.getCurrentPosition();
        pl_video_view.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e(TAG, "onStopTrackingTouch: 停止拖动");
        pl_video_view.start();
        // Progress is in milliseconds, since the seek bar's maximum is the duration.
        pl_video_view.seekTo(seekBar.getProgress());
        openTheard();
    }

    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss once there is at least an hour. For example,
     * 3725000 ms is 3725 s, giving 1 hour, 2 minutes, 5 seconds and "01:02:05", while 65000 ms
     * gives "01:05". Locale.US keeps ASCII digits.
     */
    private static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString()
                : String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

}
