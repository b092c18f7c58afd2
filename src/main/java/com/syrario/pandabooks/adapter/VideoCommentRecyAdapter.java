/*
 * Shows a video's comment list with a header row on top. Row 0 is the header: it shows the comment
 * count num, opens CommentActivity when its comment button is tapped, and posts an add or delete
 * request when its keep box is toggled. Rows 1 onward show beans, shifted by one. adddatas
 * replaces the comments, num and canen together, and setIsshouchang sets the keep state; each is
 * followed by a full rebind. Both the activity intent and the requests take the video id from
 * static fields of XiaoQiaoVideoActivity.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.video.CommentActivity;
import com.syrario.pandabooks.activity.video.XiaoQiaoVideoActivity;
import com.syrario.pandabooks.bean.Inmodel.CommentListBean;
import com.syrario.pandabooks.tools.StringTools;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    LayoutInflater inflater;
    Context context;

    private  String TAG = "VideoCommentRecyAdapter";
    /**
     * Mirrors the keep box. It is written by setIsshouchang and by the box's own listener, and
     * read on each header bind.
     */
    private boolean isshouchang = false;


    public VideoCommentRecyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * canen enables the header's comment button. num is the count shown in the header; the caller
     * sets it, and it is not computed from beans.
     */
    private boolean canen = true;
    private int num = 0;
    List<CommentListBean.DataBean.CommentBean> beans = new ArrayList<>();
    /**
     * Replaces rather than appends. For example, 5 old comments followed by a call with 3 leaves 3
     * comment rows under the header, 4 rows in all.
     */
    public void adddatas(List<CommentListBean.DataBean.CommentBean> beans, int num ,boolean canen){
        this.beans.clear();
        this.num =num;
        this.canen = canen;
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Tag set on the header's comment button. onClick compares the clicked view's tag against it
     * and ignores any other value.
     */
    public static final int comment_tag = 90;
    @Override
    public void onClick(View v) {

        int p = (int) v.getTag();
        switch (p){
            case comment_tag:

                Intent intent = new Intent(context, CommentActivity.class);
                // id and name are read from static fields of XiaoQiaoVideoActivity, so they carry
                // whatever was last assigned there.
                intent.putExtra("id",XiaoQiaoVideoActivity.id);
                intent.putExtra("name",XiaoQiaoVideoActivity.name);
                context.startActivity(intent);
                break;
        }

    }

    public void setIsshouchang(boolean isshouchang) {
        this.isshouchang = isshouchang;
        notifyDataSetChanged();
    }


    enum ITEM_TYPE{HEARD,CONTENT}

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header and every other position is a comment, which matches the
        // extra row counted in getItemCount.
        return position==0?ITEM_TYPE.HEARD.ordinal(): ITEM_TYPE.CONTENT.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == ITEM_TYPE.HEARD.ordinal()?
                new HeardHolder(inflater.inflate(R.layout.item_heard_video, parent, false))
                :
                new ItemContentHolder(inflater.inflate(R.layout.item_comment_video, parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeardHolder) {
            HeardHolder heardHolder = (HeardHolder) holder;
            // The header shows num, not beans.size(), so the two can differ.
            heardHolder.comment.setText("评论( "+ num+" )");
            heardHolder.comment.setTag(comment_tag);
            // When canen is false the button is disabled, so it sends no click to onClick.
            heardHolder.comment.setEnabled(canen);
            heardHolder.comment.setOnClickListener(this);
            // The checked state comes from isshouchang, which setIsshouchang updates before
            // rebinding every row. It is set with no listener attached, so it posts nothing.
            heardHolder.keep.setOnCheckedChangeListener(null);
            heardHolder.keep.setChecked(isshouchang);

            heardHolder.keep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The flag follows the box, so a later bind shows the user's choice.
                    isshouchang = isChecked;
                    if(isChecked){
                        // Both branches post the same relation_id and type; only the path differs,
                        // add-collet on check and del-collet on uncheck. The request tag is the
                        // anonymous listener instance, because this refers to it inside the
                        // listener.
                        OkGo.<String>post(Constans.getUrl("app/quest/add-collet"))
                                .tag(this)
                                .params("relation_id",XiaoQiaoVideoActivity.id)
                                .params("type","2")
                                .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e(TAG, "onSuccess: "+response.body() );
                                        // Only status 200 shows the server's message; other
                                        // statuses pass silently. A body that is not valid JSON,
                                        // or that lacks the status or message key, throws a
                                        // JSONException, which printStackTrace logs.
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int staus = jsonObject.getInt("status");
                                            if(staus == 200){
                                                TimeToast.show(context,jsonObject.getString("message"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }else{
                        OkGo.<String>post(Constans.getUrl("app/quest/del-collet"))
                                .tag(this)
                                .params("relation_id",XiaoQiaoVideoActivity.id)
                                .params("type","2")
                                .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e(TAG, "onSuccess: "+response.body() );
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int staus = jsonObject.getInt("status");
                                            if(staus == 200){
                                                TimeToast.show(context,jsonObject.getString("message"));

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }

                }
            });

        } else {
            ItemContentHolder  contentHolder = (ItemContentHolder) holder;
            // position-1 skips the header row. With 3 comments, positions 1 to 3 read beans[0] to
            // beans[2].
            contentHolder.t_name.setText(StringTools.stringConcealment(beans.get(position-1).getUsername())+" : ");
            // If getConnet returns null, the concatenation shows the text null.
            contentHolder.t_content.setText(""+beans.get(position-1).getConnet());

        }

    }

    @Override
    public int getItemCount() {
        // Counts one row more than the comments to make room for the header, so an empty list
        // still shows the header alone.
        return beans.size()+1;
    }

    /**
     * Holds the header's comment button and keep box, both looked up in item_heard_video.
     */
    class HeardHolder extends RecyclerView.ViewHolder{

        TextView  comment;
        CheckBox  keep;


        public HeardHolder(View itemView) {
            super(itemView);
            comment = itemView.findViewById(R.id.btn_comment);
            keep = itemView.findViewById(R.id.btn_keep);
        }
    }

    class ItemContentHolder extends RecyclerView.ViewHolder{

        TextView t_name;
        TextView t_content;


        public ItemContentHolder(View itemView) {
            super(itemView);
            t_name=  itemView.findViewById(R.id.t_name);
            t_content = itemView.findViewById(R.id.t_content);


            }
    }


}
