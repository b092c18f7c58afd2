/*
 * Shows the comments of one video, whose id and name come from the launching intent, together with
 * an average score and a rating bar. initdatas posts the id to the video-comment endpoint, once in
 * onCreate and again on each pull-to-refresh. It then fills in the rating, the summary text and
 * the adapter, and sets the visibility of the bottom view from the is_comment flag. to_comment
 * opens PlayCommentActivity with the same id and name plus the current summary text.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.CommentRecyAdapter;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.Inmodel.CommentListBean;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommentActivity extends PandaBaseActivity {

    String TAG="视频评论";
    private TextView t_title,t_content;
    private SmartRefreshLayout smart;
    private RecyclerView comment_recy;
    private CommentRecyAdapter adapter;
    //视频数据
    private String id,name;
    private RatingBar ratingbar;
    private View bottom_view;
    @Override
    public void JsonTObj(String json) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_comment);
        setTitle("评论",null);
        //获取视频数据
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        // Only pull-to-refresh is used, because the comment list arrives in a single request
        // without paging.
        smart.setEnableLoadmore(false);
        comment_recy = (RecyclerView) findViewById(R.id.comment_recy);
        comment_recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentRecyAdapter(this);
        comment_recy.setAdapter(adapter);
        bottom_view = findViewById(R.id.bottom_view);
        //获取标题Tv以及内容TV
        t_title = (TextView) findViewById(R.id.t_title);
        t_content = (TextView) findViewById(R.id.t_content);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        //设置文字
        t_title.setText(""+name);
        //获取数据
        initdatas();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initdatas();
                // finishRefresh(2000) ends the refresh animation after a fixed delay, not when the
                // request returns.
                smart.finishRefresh(2000);
            }
        });
    }

    private void initdatas() {
        OkGo.<String>post(Constans.getUrl("app/video/video-comment"))
                .tag(this)
                .params("video_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+response.body());
                        CommentListBean commentListBean = MapperUtil.JsonToT(response.body(), CommentListBean.class);
                        if (commentListBean!=null){

                            //评论分数
                            if (commentListBean.getData().getCount()==0){
                                //无人评论
                                ratingbar.setRating(0);
                                // With no comments there is no division at all, which avoids
                                // dividing by a zero count, and a fixed summary is shown.
                                t_content.setText("10分共0人评论");
                            }else {
                                // score is a total over all comments. The average, score divided
                                // by count, is the 10-point figure shown in the text, and half of
                                // it is the bar rating; for example, a score of 40 over 5 comments
                                // gives 8 in the text and 4 on the bar.
                                ratingbar.setRating(commentListBean.getData().getScore()/commentListBean.getData().getCount()/2);
                                //人数
                                t_content.setText(commentListBean.getData().getScore()/commentListBean.getData().getCount()+" 分 "+commentListBean.getData().getCount()+" 人评论");
                            }

                            //设置数据
                            adapter.adddatas(commentListBean.getData().getComment());
                            //是否评论过
                            if (commentListBean.getData().getIs_comment()==1){
                                //评论过
                                bottom_view.setVisibility(View.GONE);
                            }else {
                                //没有评论
                                bottom_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }




    public void to_comment(View view){
        //前往评论
        Intent intent = new Intent(this, PlayCommentActivity.class);
        // Concatenating with "" makes the extra a String even when id is null, in which case it
        // carries the text "null".
        intent.putExtra("id",""+id);
        intent.putExtra("name",name);
        // content carries the summary line built by initdatas, for example "8 分 5 人评论", not the
        // text of any comment.
        intent.putExtra("content",t_content.getText().toString());
        startActivity(intent);
    }
}
