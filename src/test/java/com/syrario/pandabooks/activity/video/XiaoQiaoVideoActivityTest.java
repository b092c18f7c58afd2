/*
 * Drives the video player screen against the test backend. It starts the screen with a local path,
 * checks the title and that playback starts, then reads the comment list, whose row 0 is the
 * header holding the comment count and the collect box. It then toggles collecting, opens the
 * comments screen, and goes full screen through the popup controls. Finally it pauses and resumes
 * the screen to check that the controls follow the video again.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.VideoCommentRecyAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the player shows the video's comments, toggles its collection, goes full screen where it was, and its controls follow the video again after coming back. */
public class XiaoQiaoVideoActivityTest extends AppTestBase {

    /**
     * Measures and lays the list out at a fixed 480×3000 first, because a recycler that was never
     * laid out has no bound holders, and findViewHolderForAdapterPosition would then give null.
     */
    private static View row(RecyclerView r, int i) {
        r.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        r.layout(0, 0, 480, 3000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void playsListsCommentsTogglesCollectAndGoesFullScreen() throws Exception {
        loginUser1();
        String path = backend.url() + "files/video1.mp4";
        ActivityController<XiaoQiaoVideoActivity> c = Robolectric.buildActivity(XiaoQiaoVideoActivity.class,
                new Intent(app, XiaoQiaoVideoActivity.class).putExtra("type", "TYPE_LOCAL").putExtra("path", path)
                        .putExtra("id", "1").putExtra("name", "第一讲 言语理解与表达")).setup();
        View root = c.get().getWindow().getDecorView();
        assertEquals("第一讲 言语理解与表达", text(root, R.id.title_name));
        assertTrue(((PLVideoTextureView) root.findViewById(R.id.pl_video_view)).isPlaying());
        RecyclerView list = root.findViewById(R.id.recy_comment);
        // Two rows: the header at position 0 and the single comment at 1, which matches the count
        // of 1 shown in the header.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View head = row(list, 0);
        assertEquals("评论( 1 )", text(head, R.id.btn_comment));
        assertEquals("讲得很清楚，受益匪浅", text(row(list, 1), R.id.t_content));

        CheckBox keep = head.findViewById(R.id.btn_keep);
        assertFalse(keep.isChecked());
        keep.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        Backend.Collect k = backend.collections().get(0);
        // The one stored collection must belong to user 1 and have relation 1, the same as the
        // "id" extra the screen was started with.
        assertTrue(k.user == 1 && k.type == 2 && k.relation == 1);
        keep.performClick();
        waitFor(() -> backend.collections().isEmpty());
        ((VideoCommentRecyAdapter) list.getAdapter()).setIsshouchang(true); // state set after the header was bound
        // Laying out again rebinds the header from the adapter flag. The assert then shows that
        // the box follows the flag while the backend stays empty, so rebinding sends no collect
        // request.
        row(list, 0);
        settle(300);
        assertTrue(keep.isChecked() && backend.collections().isEmpty());

        click(head, R.id.btn_comment);
        assertEquals("1", waitStarted(CommentActivity.class).getStringExtra("id"));

        // Moves the main looper clock on five seconds so the position passes 5000 ms before going
        // full screen, which the check on "at" below relies on.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        click(root, R.id.video_group);
        // The controls live in a popup window, so they are reached through the application's
        // latest popup, not through the activity's views.
        View controls = shadowOf(app).getLatestPopupWindow().getContentView();
        click(controls, R.id.btn_big);
        Intent full = waitStarted(HorizontalActivity.class);
        assertEquals(path, full.getStringExtra("path"));
        long at = full.getLongExtra("position", 0);
        assertTrue(at >= 5000);
        ActivityController<HorizontalActivity> h = Robolectric.buildActivity(HorizontalActivity.class, full).setup();
        ShadowLooper.idleMainLooper();
        PLVideoTextureView big = h.get().findViewById(R.id.pl_video_view);
        assertTrue(big.isPlaying() && big.getCurrentPosition() >= at);
        h.pause().stop().destroy();

        c.pause();
        Thread.sleep(1500); // the paused video's polling ends
        c.resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        SeekBar bar = controls.findViewById(R.id.video_prbar);
        // Five more idle seconds after resuming must put progress at least 5000 ms past the
        // handed-over position. The time text must read mm:ss of the progress over the one-minute
        // length; for example, progress 12000 gives "00:12 / 01:00".
        waitFor(() -> bar.getProgress() >= at + 5000 && text(controls, R.id.video_t_now)
                .equals(String.format("%02d:%02d / 01:00", bar.getProgress() / 60000, bar.getProgress() / 1000 % 60)));
        c.pause().stop().destroy();
    }
}
