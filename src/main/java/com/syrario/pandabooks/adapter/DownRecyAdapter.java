/*
 * Shows a list of downloadable videos, one row per VideoListBean.DataBean, each with a name, a
 * formatted time, a file size and a check box. Rows whose size is still -1 start a background
 * thread that fetches the size and then posts to handler, which refreshes the whole list. Checking
 * or unchecking a box adds or removes that row's adapter position in cdatas and then calls
 * DownVideosActivity.modify(). The constructing Context must be that activity.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.DownVideosActivity;
import com.syrario.pandabooks.bean.Inmodel.VideoListBean;
import com.syrario.pandabooks.tools.SDMannger;
import com.syrario.pandabooks.tools.TimeTools;
import com.syrario.pandabooks.tools.UrlGetFileSizeTools;

import java.util.ArrayList;
import java.util.List;

public class DownRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown by the adapter. adddatas replaces its contents, and getItemCount reports its
     * size.
     */
    public List<VideoListBean.DataBean> mydatas = new ArrayList<>();

    /**
     * Adapter positions of the checked rows. The check box listener keeps it current, and
     * onBindViewHolder reads it to restore each box.
     */
    public ArrayList<Integer> cdatas = new ArrayList<>();
    private final DownVideosActivity activity;
    private LayoutInflater inflater;
    Context context;
    String TAG = "批量下载 选择哦";
    /**
     * Any message triggers a full refresh. The no-argument Handler binds to the looper of the
     * thread that builds the adapter, so the size-fetch threads use it to get the refresh back
     * onto that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    /**
     * The cast throws ClassCastException unless context is a DownVideosActivity, because the check
     * box listener calls modify() on it.
     */
    public DownRecyAdapter(Context context) {
        this.context = context;
        activity = (DownVideosActivity) context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list.
     * An empty input gives an empty list.
     */
    public void adddatas(List<VideoListBean.DataBean> mydatas) {
        this.mydatas.clear();
        this.mydatas.addAll(mydatas);
        notifyDataSetChanged();
    }

    public void remove() {

        for (int i = 0; i < cdatas.size(); i++) {

        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemContentHolder(inflater.inflate(R.layout.item_down, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {



            ItemContentHolder contentHolder = (ItemContentHolder) holder;

            contentHolder.t_file_name.setText(mydatas.get(position).getName());
            // ctime is narrowed to int before it is passed to TimeTools.getPHPFetureDate.
            contentHolder.t_file_content.setText("" + TimeTools.getPHPFetureDate((int) mydatas.get(position).getCtime()));
            // A filesize of -1 means not yet known, and the size label is cleared for now. The
            // length is fetched off this thread and stored on the bean. The handler's refresh then
            // rebinds the row, so the else branch shows the size.
            if (mydatas.get(position).getFilesize() == -1) {
                  contentHolder.t_file_size.setText("");
                  final VideoListBean.DataBean bean = mydatas.get(position);
                  // 文件大小未知时在后台线程获取，获取后刷新列表
                  new Thread(new Runnable() {
                      @Override
                      public void run() {

                          bean.setFilesize(UrlGetFileSizeTools.getFileLength(bean.getVideo_url()));

                          handler.sendEmptyMessage(0);
                      }
                  }).start();
              }else{
                // A known size, in bytes as returned by getFileLength, is formatted by
                // SDMannger.getMSize.
                contentHolder.t_file_size.setText("" + SDMannger.getMSize(mydatas.get(position).getFilesize()));
            }

            // The box shows whether cdatas holds this position, set with no listener attached. The
            // listener captures this bind's position, so each toggle adds or removes that index.
            contentHolder.check_down.setOnCheckedChangeListener(null);
            contentHolder.check_down.setChecked(cdatas.contains(position));
            contentHolder.check_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cdatas.add(position);
                } else {


                    // cdatas.get(i) is an Integer and position is an int, so == unboxes and
                    // compares values. For example, an entry 7 matches position 7 even when the
                    // Integer objects differ.
                    for (int i = 0; i < cdatas.size(); i++) {
                        if (cdatas.get(i) == position) {
                            cdatas.remove(i);
                        }
                    }
                }
                // Runs after both checking and unchecking, so the activity sees every change to
                // cdatas.
                activity.modify();
                Log.e(TAG, "onCheckedChanged: " + cdatas.toString());
            }
        });


    }


    @Override
    public int getItemCount() {
        return mydatas.size();
    }

    /**
     * Caches the check box and the three text views of item_down, so binding does no lookups.
     */
    class ItemContentHolder extends RecyclerView.ViewHolder {
        CheckBox check_down;
        TextView t_file_name, t_file_size, t_file_content;

        public ItemContentHolder(View itemView) {
            super(itemView);
            check_down = (CheckBox) itemView.findViewById(R.id.check_down);
            t_file_name = (TextView) itemView.findViewById(R.id.t_file_name);
            t_file_size = (TextView) itemView.findViewById(R.id.t_file_size);
            t_file_content = (TextView) itemView.findViewById(R.id.t_file_content);
        }
    }
 
    
}
