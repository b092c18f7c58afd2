/*
 * Shows the nickname-editing layout, binds ButterKnife to this activity and sets the screen title,
 * all in onCreate.
 */
package com.syrario.pandabooks.activity.Me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.base.PandaBaseActivity;

public class ModifyNameActivity extends PandaBaseActivity {




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_modify_name);
        ButterKnife.bind(this);
        setTitle("修改昵称",null);



    }

    @Override
    public void JsonTObj(String str) {

    }


}
