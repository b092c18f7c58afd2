/*
 * Shows practice history records, each with a title, a date line, a number and a red marker.
 * adddatas replaces the contents and works out two values for each record before binding: the
 * number of correct answers and whether the practice was fully finished. onBindViewHolder only
 * reads those precomputed values and formats the date with TimeTools. Row clicks forward the row's
 * position to an optional MyItemClickListener.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.Inmodel.HistoyBean;
import com.syrario.pandabooks.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class PracticeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    LayoutInflater inflater;
    public List<HistoyBean.DataBean> datas = new ArrayList<>();
    Context context;

    public PracticeHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the whole list instead of appending to it. The loop writes number and fulfil into
     * the bean objects themselves, and these are the same objects the caller passed in, so the
     * caller sees the changes. Rows filled any other way show whatever number and fulfil the beans
     * already had.
     */
    public void adddatas(List<HistoyBean.DataBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        for (int i = 0; i < this.datas.size(); i++) {
            HistoyBean.DataBean dataBean = this.datas.get(i);
            // Finished questions minus wrong ones: 10 finished with 3 error ids gives 7.
            int number = dataBean.getIs_finish() - dataBean.getError_quest_id().size();
            this.datas.get(i).setNumber(number);
            // Fulfilled only when every question on the card is finished: 20 questions with 20
            // finished gives true, while 15 finished gives false.
            if (dataBean.getCard_quest().size() - dataBean.getIs_finish() == 0) {
                this.datas.get(i).setFulfil(true);
            } else {
                this.datas.get(i).setFulfil(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_practice_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        HistoyBean.DataBean dataBean = datas.get(position);
        // Concatenating with an empty string turns the title into text even if it is null.
        itemHolder.t_tilte.setText("" + dataBean.getTitle());
        itemHolder.t_number.setText(dataBean.getNumber() + " ");
        // t_dao is shown on every row whatever its state.
        itemHolder.t_dao.setVisibility(View.VISIBLE);

        // A fulfilled row appends "，做对" so the number reads as correct answers and hides the red
        // marker. An unfinished row shows only the question count and shows the marker.
        if (dataBean.isFulfil()) {
            itemHolder.t_content_all.setText(TimeTools.getPHPFetureDate
                    (dataBean.getCard_time()) + "   共 "
                    + dataBean.getCard_quest().size()
                    + " 题 ，做对");
            itemHolder.t_red.setVisibility(View.GONE);
        } else {
            itemHolder.t_content_all.setText(TimeTools.getPHPFetureDate
                    (dataBean.getCard_time()) + "   共 "
                    + dataBean.getCard_quest().size()
                    + " 题");
            itemHolder.t_red.setVisibility(View.VISIBLE);
        }

        // The position tag is read back as an int in onClick.
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView t_tilte, t_content_all, t_number, t_red, t_dao;

        public ItemHolder(View itemView) {
            super(itemView);
            t_tilte = (TextView) itemView.findViewById(R.id.t_tilte);
            t_content_all = (TextView) itemView.findViewById(R.id.t_content_all);
            t_number = (TextView) itemView.findViewById(R.id.t_number);
            t_red = (TextView) itemView.findViewById(R.id.t_red);
            t_dao = (TextView) itemView.findViewById(R.id.t_dao);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClicklister(v, (int) v.getTag());
        }
    }

    private MyItemClickListener itemClickListener = null;

    //2、对外设置它的回调方法
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClicklister(View view, int posion);
    }

}
