/*
 * Lists course videos under one header row and handles taps for playing, downloading handouts and
 * commenting. Position 0 is always the header, and positions 1..n map to datas[0..n-1], so every
 * data lookup subtracts one and the item count adds one. A row tap starts XiaoQiaoVideoActivity,
 * and a comment tap opens CommentActivity. A download tap checks the local cache, asks for
 * confirmation when Wi-Fi is off, then queues the handout through downT. adddatas replaces the
 * whole list and redraws.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Me.MyCacheActivity;
import com.syrario.pandabooks.activity.video.CommentActivity;
import com.syrario.pandabooks.activity.video.XiaoQiaoVideoActivity;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.bean.Inmodel.VideoListBean;
import com.syrario.pandabooks.tools.NetworkUtils;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.tools.TimeTools;
import com.syrario.pandabooks.utlis.LocalDataHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    String TAG = "讲义下载";
    /**
     * Created once per adapter and reused for every non-Wi-Fi confirmation popup.
     */
    private final ShowPopHelper helper;

    class ItemHeardHolder extends RecyclerView.ViewHolder {

        TextView header_t;

        public ItemHeardHolder(View itemView) {
            super(itemView);
            header_t = (TextView) itemView;
        }
    }

    class ItemContentHolder extends RecyclerView.ViewHolder {

        TextView t_title_name;
        TextView t_title_child;
        TextView t_fenshu;
        TextView t_play_num;
        TextView comment;
        RatingBar ratingbar;
        TextView down;

        public ItemContentHolder(View itemView) {
            super(itemView);
            comment = (TextView) itemView.findViewById(R.id.btn_comment);
            t_title_name = (TextView) itemView.findViewById(R.id.t_title_name);
            t_title_child = (TextView) itemView.findViewById(R.id.t_title_child);
            t_fenshu = (TextView) itemView.findViewById(R.id.t_fenshu);
            t_play_num = (TextView) itemView.findViewById(R.id.t_play_num);
            ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            down = (TextView) itemView.findViewById(R.id.btn_down_t);

        }
    }

    Context context;


    public CourseRecyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        helper = new ShowPopHelper(context);
    }

    /**
     * Only the ordinals are used, as view type ids: head is 0 and body is 1.
     */
    public enum ITEM_TYPE {
        head,
        body
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, even when datas is empty.
        return position == 0 ? ITEM_TYPE.head.ordinal() : ITEM_TYPE.body.ordinal();
    }

    /**
     * Row i+1 shows datas[i]. The download and comment listeners read this list again at click
     * time.
     */
    public List<VideoListBean.DataBean> datas = new ArrayList<>();

    public void adddatas(List<VideoListBean.DataBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == ITEM_TYPE.head.ordinal() ?
                new ItemHeardHolder(inflater.inflate(R.layout.item_t_42, parent, false)) :
                new ItemContentHolder(inflater.inflate(R.layout.item_course, parent, false));

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header rows are not bound here, so the header shows only what its layout contains.
        if (holder instanceof ItemContentHolder) {
            // For example, adapter position 3 shows datas.get(2).
            final VideoListBean.DataBean bean = datas.get(position - 1);
            ItemContentHolder contentHolder = (ItemContentHolder) holder;
            contentHolder.t_title_name.setText(bean.getName());
            // ctime is narrowed to int before formatting, and a trailing space is appended.
            String time = TimeTools.getPHPFetureDate((int) bean.getCtime()) + " ";
            contentHolder.t_title_child.setText(time);
            try {
                int n = (int) bean.getScore();
                // Halved as a float, so a score of 9 gives 4.5 stars.
                contentHolder.ratingbar.setRating(n / 2f);
                contentHolder.t_fenshu.setText("  " + n + "分");
                contentHolder.comment.setText("评论（" + bean.getCount() + ")");
                String handout = bean.getHandout();
                // A null or empty handout disables the download button and labels it 暂无讲义;
                // any other handout enables it as 下载讲义.
                if (handout == null || handout.equals("")) {
                    contentHolder.down.setEnabled(false);
                    contentHolder.down.setText("暂无讲义");
                    contentHolder.down.setEnabled(false);
                } else {
                    contentHolder.down.setText("下载讲义");
                    contentHolder.down.setEnabled(true);
                }
            } catch (Exception e) {
                Log.e(TAG, "onBindViewHolder: " + e);
                contentHolder.down.setText("暂无讲义");
                contentHolder.down.setEnabled(false);
            }

            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player with the type fixed to TYPE_LOCAL, plus the bean's video
                    // URL, its id as a string and its name.
                    Intent userintent = new Intent(context, XiaoQiaoVideoActivity.class);
                    userintent.putExtra("type", "TYPE_LOCAL");
                    userintent.putExtra("path", bean.getVideo_url());
                    userintent.putExtra("id", bean.getVideo_id() + "");
                    userintent.putExtra("name", bean.getName());
                    context.startActivity(userintent);
                }
            });
            contentHolder.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the index captured when the row was bound to read datas at click time,
                    // while the row listener above uses the bean captured at bind time.
                    boolean ishava = LocalDataHelper.filehava(datas.get(position - 1).getVideo_id(), LocalBean.TYPE_jiangyi);
                    if (!ishava) {
                        boolean wifi = NetworkUtils.isWifiConnected(context);
                        if (!wifi) {
                            // popToast is kept in a field so the confirm listener can dismiss it
                            // before starting the download. The left button gets a null listener.
                            popToast = helper.showPopToast(content, pop_left, pop_rigth, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popToast.dismiss();
                                    downT(position - 1);
                                }
                            });
                        } else {
                            downT(position - 1);
                        }
                    } else {
                        // An already cached handout only shows this toast; nothing is downloaded.
                        Toast.makeText(context, "当前讲义已经缓存了哦", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            contentHolder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent userintent = new Intent(context, CommentActivity.class);
                    userintent.putExtra("id", datas.get(position - 1).getVideo_id() + "");
                    userintent.putExtra("name", datas.get(position - 1).getName() + "");
                    context.startActivity(userintent);
                }
            });
        }

    }

    /**
     * Builds a one-element list describing the handout from the video id, name, handout type and
     * handout value, plus a fixed second argument. It hands the list to MyCacheActivity.DownTools
     * unless the download manager already has a task under the same key.
     */
    private void downT(int i) {
        ArrayList<LocalBean> downs = new ArrayList<>();
        downs.clear();
        downs.add(new LocalBean(datas.get(i).getVideo_id(), 50l,
                datas.get(i).getName(), LocalBean.TYPE_jiangyi, datas.get(i).getHandout()));
        // The key is "0" followed by the bean's type, so it is the same for every handout, not per
        // video. While such a task exists, no new handout download starts.
        boolean downloading = MyApplication.okDownload.hasTask("0" + downs.get(0).getType());
        Log.e(TAG, "to_down: " + downloading);
        if (downloading) {
            TimeToast.show(context, "正在下载中。。。");
        } else {
            MyCacheActivity.DownTools(downs, context);
        }

    }

    /**
     * Texts for the non-Wi-Fi confirmation popup: the message, then the left (cancel) and right
     * (download) button labels.
     */
    private String content = "亲，您当前未处于连接wifi状态哦，下载讲义可能消耗您的部分流量";
    String pop_left = "取消";
    String pop_rigth = "下载";
    private PopupWindow popToast;

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty datas still gives a count of 1.
        return datas.size() + 1;
    }
}
