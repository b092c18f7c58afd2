/*
 * Tests the player's overlay controls on the landscape screen. Before each test the screen plays
 * the backend's video from position 0, and the controls popup is opened and laid out; after each
 * test the activity is torn down. The tests seek by dragging the bar, pause and resume with the
 * play button, and pause and resume the whole screen. Each time they check that position, bar
 * progress and time text agree.
 */
package com.syrario.pandabooks.tools;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.video.HorizontalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The overlay controls of the player: seeking with the bar, pause and play, and the running time, also after the screen comes back. */
public class MyvideoMangerTest extends AppTestBase {
    private ActivityController<HorizontalActivity> player;
    private PLVideoTextureView video;
    private View controls;
    private SeekBar bar;
    private TextView time;

    @Before
    public void play() {
        player = Robolectric.buildActivity(HorizontalActivity.class, new Intent(app, HorizontalActivity.class)
                .putExtra("path", backend.url() + "files/video1.mp4").putExtra("position", 0L)).setup();
        video = player.get().findViewById(R.id.pl_video_view);
        // Runs the queued main-thread work so the video has started before the controls are
        // opened.
        ShadowLooper.idleMainLooper();
        showControls();
        bar = controls.findViewById(R.id.video_prbar);
        time = controls.findViewById(R.id.video_t_now);
    }

    @After
    public void close() {
        player.pause().stop().destroy();
    }

    private void showControls() {
        click(player.get().getWindow().getDecorView(), R.id.video_group);
        controls = shadowOf(app).getLatestPopupWindow().getContentView();
        // Gives the popup content an 800×400 layout so the bar has a real width for the touches at
        // fractions of it.
        controls.measure(makeMeasureSpec(800, EXACTLY), makeMeasureSpec(400, EXACTLY));
        controls.layout(0, 0, 800, 400);
    }

    private static String clock(long ms) {
        // Formats the time the way the time text does for a one-minute video; for example, 42000
        // ms gives "00:42 / 01:00".
        return String.format("%02d:%02d / 01:00", ms / 60000, ms / 1000 % 60);
    }

    /**
     * Sends one touch event at x, centred vertically, with the same down time and event time.
     */
    private void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void releasingTheBarSeeksToTheChosenPlace() {
        // Press at a quarter of the bar, drag to three quarters and release there. Progress should
        // then be past the middle, over 30000 of 60000 ms, and the video should seek to exactly
        // that value.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 3 / 4f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 3 / 4f);
        int chosen = bar.getProgress();
        assertTrue(chosen > 30000);
        assertEquals(chosen, video.getCurrentPosition());
        assertTrue(video.isPlaying());
        waitFor(() -> time.getText().toString().equals(clock(video.getCurrentPosition())));
    }

    @Test
    public void afterPauseAndPlayTheTimeKeepsRunning() throws Exception {
        click(controls, R.id.play_video_small);
        assertTrue(!video.isPlaying());
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        long paused = video.getCurrentPosition();
        showControls();
        click(controls, R.id.play_video_small);
        assertTrue(video.isPlaying());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // Seven idle seconds of playing must move the video at least 7000 ms past the paused
        // position; for example, paused at 5000 means at least 12000.
        assertTrue(video.getCurrentPosition() >= paused + 7000);
        waitFor(() -> time.getText().toString().equals(clock(video.getCurrentPosition())) && bar.getProgress() == video.getCurrentPosition());
    }

    @Test
    public void afterTheScreenComesBackTheTimeFollowsTheVideoAgain() throws Exception {
        player.pause();
        Thread.sleep(1500); // the paused video's polling ends
        player.resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After the screen comes back and five seconds pass, the bar must be at least 5000 and the
        // time text must match it again.
        waitFor(() -> bar.getProgress() >= 5000 && time.getText().toString().equals(clock(bar.getProgress())));
    }
}
