// Stand-in for PLDroidPlayer 2.0.x's PLVideoTextureView (not served here): a black view whose position runs by the clock while it "plays" a 60 s video.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.HashMap;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    /**
     * Every path plays for this fixed length here, while the real view reports the stream's own
     * duration.
     */
    private static final long DURATION = 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean looping;
    private boolean rendered;
    private volatile boolean playing;
    private volatile long basePosition;
    private volatile long startedAt;
    private View bufferingIndicator;
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, DURATION);
                return;
            }
            basePosition = DURATION;
            playing = false;
            // The listener gets null here, while PLDroidPlayer passes its player.
            if (onCompletionListener != null) onCompletionListener.onCompletion(null);
        }
    };

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
        this.path = path;
        rendered = false;
        playing = false;
        basePosition = 0;
        handler.removeCallbacks(endRunnable);
    }

    @Override
    public void start() {
        // No media is decoded: playback is only a clock, and rendering start is reported on the
        // next main-loop turn, while PLDroidPlayer reports it when the first frame is drawn.
        if (path == null || playing) return;
        if (basePosition >= DURATION) basePosition = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(endRunnable, DURATION - basePosition);
        if (!rendered) {
            rendered = true;
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
                    if (onInfoListener != null)
                        onInfoListener.onInfo(null, PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endRunnable);
    }

    public void stopPlayback() {
        pause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long pos) {
        basePosition = Math.max(0, Math.min(pos, DURATION));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(endRunnable);
            handler.postDelayed(endRunnable, DURATION - basePosition);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playing ? Math.min(DURATION, basePosition + SystemClock.uptimeMillis() - startedAt) : basePosition;
    }

    @Override
    public long getDuration() {
        return path == null ? 0 : DURATION;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public HashMap<String, String> getMetadata() {
        // Holds only the path here, while the real view returns the stream's metadata.
        HashMap<String, String> metadata = new HashMap<>();
        metadata.put("path", path);
        return metadata;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Options, mirroring, logging and aspect ratio are ignored in this stub, while the real view
     * applies them.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setDebugLoggingEnabled(boolean enabled) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    // This stand-in never fails, so it reports no errors.
    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
    }
}
