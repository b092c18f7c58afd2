/*
 * Checks a video's comment page. It shows the average score 8 from the one stored comment, as the
 * text and 4 rating stars. An empty comment is refused, while a written one with 3 stars is stored
 * with 6 stars and closes the writing screen. After a pull, the page shows the new average, lists
 * the new comment first and hides the comment button.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J23: a video's comments and score; writing one (an empty one is refused) shows it after a pull. */
public class CommentActivityTest extends AppTestBase {

    /**
     * Lays the list out at 480 by 3000 so that its visible rows are bound; without a layout pass
     * no view holder exists and the itemView call throws.
     */
    private static View row(RecyclerView r, int i) {
        r.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        r.layout(0, 0, 480, 3000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void writtenCommentShowsInTheListAfterAPull() {
        loginUser1();
        CommentActivity a = start(CommentActivity.class,
                new Intent(app, CommentActivity.class).putExtra("id", "1").putExtra("name", "第一讲 言语理解与表达"));
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.t_content).equals("8 分 1 人评论"));
        // The star bar shows half the score, so 8 points appear as 4 stars.
        assertEquals(4f, ((RatingBar) root.findViewById(R.id.ratingbar)).getRating(), 0);
        RecyclerView list = root.findViewById(R.id.comment_recy);
        assertEquals("讲得很清楚，受益匪浅", text(row(list, 0), R.id.t_content));

        click(root, R.id.bottom_view);
        Intent i = waitStarted(PlayCommentActivity.class);
        assertEquals("1", i.getStringExtra("id"));
        PlayCommentActivity w = start(PlayCommentActivity.class, i);
        ViewGroup form = (ViewGroup) w.findViewById(R.id.edit_content).getParent();
        // The send button is taken by position as the last child of the form that holds the text
        // field.
        View send = form.getChildAt(form.getChildCount() - 1);
        send.performClick();
        settle(500);
        assertFalse(w.isFinishing());
        // An empty comment leaves the writing screen open and the backend still holds only the
        // seeded comment.
        assertEquals(1, backend.comments().size());

        ((EditText) w.findViewById(R.id.edit_content)).setText("老师讲得好");
        // The counter shows the five characters of 老师讲得好 against a limit of 140.
        assertEquals("5 / 140", text(form, R.id.t_edit_number));
        ((RatingBar) w.findViewById(R.id.ratingbar)).setRating(3);
        send.performClick();
        waitFor(w::isFinishing);
        assertEquals("评论成功", toast());
        Backend.Comment c = backend.comments().get(1);
        // A rating of 3 stars is sent as 6 points, the same doubling as in the display.
        assertTrue(c.user == 1 && c.video == 1 && c.stars == 6 && c.connet.equals("老师讲得好"));

        View smart = root.findViewById(R.id.smart);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            smart.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        // The new average is (8 + 6) / 2 = 7 over 2 comments.
        waitFor(() -> text(root, R.id.t_content).equals("7 分 2 人评论"));
        assertEquals("老师讲得好", text(row(list, 0), R.id.t_content));
        // Once this user has commented, the comment button is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.bottom_view).getVisibility());
    }
}
