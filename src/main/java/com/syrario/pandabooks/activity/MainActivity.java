/*
 * Keeps three tab fragments in one container and shows one at a time, following the bottom radio
 * group. onCreate adds the missing fragments under the tags "tab0" to "tab2" and then applies the
 * button that is already checked. onCheckedChanged maps the checked id to an index, shows that
 * fragment, hides the others and colours the buttons. The order of the radio buttons in main_tabs
 * must match the fragment order: button i is coloured for fragment i.
 */
package com.syrario.pandabooks.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.fragment.MyFragment;
import com.syrario.pandabooks.fragment.PracticeFragment;
import com.syrario.pandabooks.fragment.VideoFragment;

/**
 * 主界面：练习、课程、我的三个碎片，底部单选栏切换显示。每个碎片自带标题栏，所以不用 PandaBaseActivity。
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index 0 is practice, 1 is video and 2 is the user page, matching the order of the tab
     * buttons.
     */
    private Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // 界面重建时碎片已被恢复，按标签取回，避免重复添加
            fragments[i] = manager.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new PracticeFragment() : i == 1 ? new VideoFragment() : new MyFragment();
                transaction.add(R.id.main_container, fragments[i], "tab" + i);
            }
        }
        // After a restore all three fragments are found by tag, and this commit has nothing to
        // add.
        transaction.commit();
        RadioGroup main_tabs = (RadioGroup) findViewById(R.id.main_tabs);
        main_tabs.setOnCheckedChangeListener(this);
        // Called directly because setting the listener does not fire for the current state, so the
        // checked (or restored) tab is applied without a tap.
        onCheckedChanged(main_tabs, main_tabs.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when no button is checked, shows the practice tab. The first
        // three children of the group are cast to RadioButton and tinted with colorAccent for the
        // shown index.
        int show = checkedId == R.id.tab_video ? 1 : checkedId == R.id.tab_me ? 2 : 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == show) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((RadioButton) group.getChildAt(i)).setTextColor(getResources().getColor(i == show ? R.color.colorAccent : R.color.all_t_c));
        }
        transaction.commit();
    }
}
