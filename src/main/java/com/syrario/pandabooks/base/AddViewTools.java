/*
 * Inflates the shared empty, error and refresh-list layouts and adds them to a caller's
 * RelativeLayout, each starting hidden. add_type4 adds all three and stores their inner views in
 * fields. addEmpty adds only the empty layout at full size and returns it to the caller.
 */
package com.syrario.pandabooks.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddViewTools {

    Context context;

    public AddViewTools(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

    }


    private final LayoutInflater inflater;

    private View vw_empty;
    private View vw_error;
    //专门带下拉刷新控件的布局
    private View vw_recy;

    private TextView tv_empty;
    private TextView tv_error;

    private SmartRefreshLayout smart;
    private RecyclerView recy;

    /**
     * Each call inflates fresh views and overwrites the fields, so the fields refer to the views
     * added by the latest call. Because vw_recy is added last, it is drawn above the other two.
     */
    public RelativeLayout add_type4(RelativeLayout re){


        // With a null root, the layout's own root layout_ attributes are dropped, so addView gives
        // each view the container's default params.
        vw_empty = inflater.inflate(R.layout.vw_empty, null);
        vw_error = inflater.inflate(R.layout.vw_error, null);
        vw_recy = inflater.inflate(R.layout.vw_recy, null);

        vw_empty.setVisibility(View.GONE);
        vw_error.setVisibility(View.GONE);
        vw_recy.setVisibility(View.GONE);

        re.addView(vw_empty);
        re.addView(vw_error);
        re.addView(vw_recy);

       initview();

        return re;
    }

    private void initview() {

        tv_empty = vw_empty.findViewById(R.id.t_enpty_contet);
        tv_error = vw_error.findViewById(R.id.tv_error);
        smart = vw_recy.findViewById(R.id.smart);
        recy = vw_recy.findViewById(R.id.recy);

    }

    public View addEmpty(RelativeLayout re){

        vw_empty = inflater.inflate(R.layout.vw_empty, null);

        // Explicit MATCH_PARENT params make this empty view fill the container, unlike the views
        // added in add_type4.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        vw_empty.setVisibility(View.GONE);


        re.addView(vw_empty,params);

        return vw_empty;
    }


}
