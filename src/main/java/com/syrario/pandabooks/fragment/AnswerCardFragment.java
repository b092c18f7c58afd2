/*
 * Shows the answer card of AnswerActivity: a five-column grid of CardRecyAdapter cells, a time
 * label and two buttons. Each onStart builds a new adapter, attaches it and publishes it through
 * the static field. onStop clears that field only if it still points at this page's adapter. The
 * submit button asks the host to post the answers with postDatas(false), and the back button asks
 * it to show its pop-up. Both cast the host, so this fragment must be placed in an AnswerActivity.
 */
package com.syrario.pandabooks.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.adapter.CardRecyAdapter;
import com.syrario.pandabooks.base.BaseFragment;

public class AnswerCardFragment extends BaseFragment  implements View.OnClickListener{
    String TAG="答题卡界面";
    private RecyclerView answer_card_view;
    /** The adapter of the card page now shown, made anew each time one starts, let go when it stops. */
    public static CardRecyAdapter adapter;
    /**
     * Left public and never written by this class, which only looks it up in initView.
     */
    public TextView t_answer_time;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_answer_card,container,false);
    }

    @Override
    public void initView(View view) {
        notitleBar();

        view.findViewById(R.id.btn_postData).setOnClickListener(this);
        view.findViewById(R.id.my_f_ac).setOnClickListener(this);
        answer_card_view=(RecyclerView) view.findViewById(R.id.answer_card_view);
        // Five cells per row, so card 7 (index 6) sits in the second row, second column.
        answer_card_view.setLayoutManager(new GridLayoutManager(getContext(),5));
        t_answer_time=(TextView) view.findViewById(R.id.t_answer_time);
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter = new CardRecyAdapter(getContext(),CardRecyAdapter.TYPE_AC);
        answer_card_view.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A newer page may already hold its own adapter here; that one stays.
        if (answer_card_view.getAdapter() == adapter) {
            adapter = null;
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void JsonTObj(String json) {

    }

    public void modifyView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Posting goes through the host with false as its flag; a host that is not an
            // AnswerActivity makes the cast throw ClassCastException.
            case R.id.btn_postData:
                Log.e(TAG, "onClick: 上传数据并且请求解析哦" );
               ((AnswerActivity) getActivity()).postDatas(false);
                break;
            case R.id.my_f_ac:
                Log.e(TAG, "onClick:返回键哦 " );
                AnswerActivity activity = (AnswerActivity) getActivity();
                activity.showPopToast();
                break;
        }
    }
}
