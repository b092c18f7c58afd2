/*
 * Shows the answer options of one question as lettered rows, each either text or, for entries
 * starting with DSSURL, an image. Checked state lives in the Mannger list, one entry per option,
 * and is mirrored into the shared AnswerActivity.card_answer at index fr_postion. Binding marks
 * options found there as checked, and a tap updates both the Mannger and that list before
 * rebinding every row. A type of 0 lets one option be picked and any other value lets several be
 * picked; supplying a Mannger list disables taps.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.tools.ShowPopHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyradioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int type = 0;
    /**
     * One letter per option position. There are only 26, so a list of more than 26 options throws
     * at bind.
     */
    String[] ZM = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    Context context;
    private final LayoutInflater inflater;
    List<String> radios = new ArrayList<>();
    ArrayList<Mannger> manngers = new ArrayList<>();
    /**
     * Decides whether rows accept taps; it is false when the constructor receives an existing
     * Mannger list.
     */
    boolean allEnabal = true;
    String TAG = "自定义选择器";
    private int t_size = 16;//向外接口，提供改变字体大小的方法
    private final ShowPopHelper helper;
    /**
     * Index of this question in AnswerActivity.card_answer.
     */
    int fr_postion;//当前second Recy 的Position;

    public MyradioAdapter(Context context, int fr_postion, int type, List<String> radios, ArrayList<Mannger> manngers) {
        this.context = context;
        this.type = type;
        this.radios.clear();
        helper = new ShowPopHelper(context);
        this.fr_postion = fr_postion;//当前second Recy 的Position;
        this.radios.addAll(radios);
        // With no list given, each option starts unchecked with the myradio_f drawable. When a
        // list is given, the same Mannger objects are used, so changes to them are shared with the
        // caller.
        if (manngers == null) {
            this.manngers.clear();
            for (int i = 0; i < radios.size(); i++) {
                this.manngers.add(new Mannger());
            }
        } else {
            this.manngers.clear();
            this.manngers.addAll(manngers);
            allEnabal = false;
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.mygroup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Binding only ever sets options to checked from the stored answers and never unchecks
        // them. Any exception here, such as a missing entry at fr_postion, is ignored, and the
        // rows keep their current state.
        try {
            ArrayList<Integer> daan = AnswerActivity.card_answer.get(fr_postion);//获取当前位置对应的答案列表
            for (int i = 0; i < daan.size(); i++) {
                if (position == daan.get(i)) {
                    manngers.get(position).setIschecked(true);
                }
            }
        } catch (Exception e) {
        }
        itemHolder.myradio_t.setText(ZM[position]);
        String s = radios.get(position);
        // What remains after DSSURL is removed is the image address. Picasso loads it and shows
        // the loadding drawable on failure.
        if (s.startsWith("DSSURL")) {
            String path = s.replace("DSSURL", "");
            Picasso.with(context).load(path).
                    error(R.drawable.loadding).
                    into(itemHolder.myradio_c_img);
            itemHolder.myradio_c_img.setVisibility(View.VISIBLE);
            itemHolder.myradio_centent.setVisibility(View.GONE);
        } else {
            itemHolder.myradio_c_img.setVisibility(View.GONE);
            itemHolder.myradio_centent.setVisibility(View.VISIBLE);
            itemHolder.myradio_centent.setText(radios.get(position));
        }
        itemHolder.myradio_t.setEnabled(manngers.get(position).ischecked);
        itemHolder.myradio_img.setImageResource(manngers.get(position).id);
        itemHolder.myradio_centent.setTextSize(TypedValue.COMPLEX_UNIT_SP, t_size);
        // Captured at bind time. Each tap ends with notifyDataSetChanged, so the next tap sees a
        // value refreshed by that rebind.
        final boolean ischecked = manngers.get(position).ischecked;
        //设置不可点击，或可点击
        itemHolder.itemView.setEnabled(allEnabal);
        itemHolder.myradio_c_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.showImgPop(radios.get(position).replace("DSSURL", ""));

            }
        });
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this option, then adds its position to the stored answers or removes it,
                // leaving the other options alone.
                if (type != 0) {//多选模式
                    if (ischecked) {
                        manngers.get(position).setIschecked(false);
                    } else {
                        manngers.get(position).setIschecked(true);
                    }
                    if (manngers.get(position).ischecked) {
                        AnswerActivity.card_answer.get(fr_postion).add(position);
                    } else {
                        for (int i = 0; i < AnswerActivity.card_answer.get(fr_postion).size(); i++) {
                            if (AnswerActivity.card_answer.get(fr_postion).get(i) == position) {
                                AnswerActivity.card_answer.get(fr_postion).remove(i);
                            }
                        }
                    }

                } else {//单选模式
                    //全部置为未选中
                    for (int i = 0; i < manngers.size(); i++) {
                        manngers.get(i).setIschecked(false);
                    }
                    manngers.get(position).setIschecked(ischecked ? false : true);

                    AnswerActivity.card_answer.get(fr_postion).clear();
                    if (manngers.get(position).ischecked) {
                        AnswerActivity.card_answer.get(fr_postion).add(position);
                    }
                }
                Log.e(TAG, "onClick: " + AnswerActivity.card_answer.toString());
                notifyDataSetChanged();
            }

        });
    }


    public void setAllEnabal(boolean allEnabal) {
        this.allEnabal = allEnabal;
        notifyDataSetChanged();
    }

    /**
     * Marks each given position as checked without clearing the others; the positions must be
     * valid indices into manngers.
     */
    public void setcheckNumber(ArrayList<Integer> postions) {
        for (int i = 0; i < postions.size(); i++) {
            manngers.get(postions.get(i)).setIschecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Size in sp applied to the option text on the next bind.
     */
    public void settize(int size) {
        t_size = size;
        notifyDataSetChanged();
    }

    /**
     * Per-option state. id is the drawable shown beside the letter and follows whichever setter
     * ran last.
     */
    static public class Mannger {
        public Mannger() {
        }

        public int id = R.drawable.myradio_f;
        public boolean ischecked = false;
        public boolean enbal = true;

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
            if (ischecked) {
                id = R.drawable.myradio_t;
            } else {
                id = R.drawable.myradio_f;
            }
        }


        public boolean isEnbal() {
            return enbal;
        }

        /**
         * A disabled option shows myradio_err whatever ischecked holds, but a later setIschecked
         * call switches id back to myradio_t or myradio_f.
         */
        public void setEnbal(boolean enbal) {
            this.enbal = enbal;
            if (!enbal) {
                id = R.drawable.myradio_err;
            } else if (ischecked == true) {
                id = R.drawable.myradio_t;
            } else {
                id = R.drawable.myradio_f;
            }
        }
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }


    /**
     * Holds the views of one mygroup_item row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {


        ImageView myradio_img;//选中状态图标
        ImageView myradio_c_img;//答案为图片时
        TextView myradio_t;//答案字母标识
        TextView myradio_centent;//答案文字内容

        public ItemHolder(View itemView) {
            super(itemView);
            myradio_img = (ImageView) itemView.findViewById(R.id.myradio_img);
            myradio_c_img = (ImageView) itemView.findViewById(R.id.myradio_c_img);
            myradio_t = (TextView) itemView.findViewById(R.id.myradio_t);
            myradio_centent = (TextView) itemView.findViewById(R.id.myradio_content);
        }
    }
}
