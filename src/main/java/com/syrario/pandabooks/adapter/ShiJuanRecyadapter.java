/*
 * Shows one checkbox per ShijuanBean.DataBean name and records the selection in checks, a public
 * list of checked positions that callers read. The constructor copies the given data into the
 * adapter's own list. Each bind sets the box from checks, and the listener attached then adds the
 * row's position to checks or removes it as the user toggles it.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.bean.Inmodel.ShijuanBean;

import java.util.ArrayList;
import java.util.List;

public class ShiJuanRecyadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    Context context;
    public List<ShijuanBean.DataBean> datas = new ArrayList<>();
    String TAG = "adapter";

    public ShiJuanRecyadapter(Context context, List<ShijuanBean.DataBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas.clear();
        datas.addAll(data);
    }

    /**
     * Holds positions, not ids, in the order they were checked.
     */
    public ArrayList<Integer> checks = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.shijuan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        itemHolder.checkBox.setText(datas.get(position).getName());

        // The box shows whether checks holds this position, set with no listener attached. The
        // listener is replaced on each bind so it captures this row's position.
        itemHolder.checkBox.setOnCheckedChangeListener(null);
        itemHolder.checkBox.setChecked(checks.contains(position));
        itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "onCheckedChanged: " + isChecked);
                // The loop finds the index of the entry because remove(int) removes by index.
                // Passing position directly would remove the wrong element.
                if (!isChecked) {
                    for (int i = 0; i < checks.size(); i++) {
                        // checks.get(i) is unboxed to an int here, so values are compared rather
                        // than Integer references.
                        if (position == checks.get(i)) {
                            checks.remove(i);
                            break;
                        }
                    }
                } else {
                    // Only a user toggle appends here. The bind step sets the box while no
                    // listener is attached, so binding adds nothing.
                    checks.add(position);

                }
                Log.e(TAG, "onCheckedChanged: " + checks.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public ItemHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView;
        }
    }
}
