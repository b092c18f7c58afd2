/*
 * Shows a list of comments, each with body text, a user name passed through
 * StringTools.stringConcealment, a star rating and a formatted time. The adapter keeps its own
 * list. adddatas empties it, copies in every element of the given list and redraws all rows.
 * Adding to or removing from the caller's list afterwards therefore does not change what is shown.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.Inmodel.CommentListBean;
import com.syrario.pandabooks.tools.StringTools;
import com.syrario.pandabooks.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class CommentRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    Context context;


    class ItemCommentHolder extends RecyclerView.ViewHolder {

        TextView t_content;
        TextView t_name;
        TextView t_time;
        RatingBar ratingbar;

        public ItemCommentHolder(View itemView) {
            super(itemView);
            t_content = (TextView) itemView.findViewById(R.id.t_content);
            t_name = (TextView) itemView.findViewById(R.id.t_name);
            t_time = (TextView) itemView.findViewById(R.id.t_time);
            ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);

        }
    }

    public CommentRecyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * The list object never changes; its contents are replaced only through adddatas.
     */
    final List<CommentListBean.DataBean.CommentBean> comments = new ArrayList<>();

    /**
     * A null argument throws from addAll after the list has already been cleared.
     */
    public void adddatas(List< CommentListBean.DataBean.CommentBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemCommentHolder(inflater.inflate(R.layout.item_comment, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemCommentHolder commentHolder = (ItemCommentHolder) holder;
        commentHolder.t_content.setText(comments.get(position).getConnet());
        commentHolder.t_name.setText(StringTools.stringConcealment(comments.get(position).getUsername()));
        // The stored star value is halved before it reaches the rating bar.
        commentHolder.ratingbar.setRating(comments.get(position).getStars()/2);
        // The comment's ctime is formatted by TimeTools.getPHPFetureDate for display.
        commentHolder.t_time.setText(TimeTools.getPHPFetureDate(comments.get(position).getCtime()));

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
