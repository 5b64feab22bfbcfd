/*
 * Hosts five tab fragments in one container and switches between them by showing one and hiding
 * the rest, so each keeps its views and state. initData adds them once under the tags tab0 to
 * tab4, reusing any the fragment manager restored, then selects the first. select also colours the
 * chosen tab label.
 */
package com.mivebex.tool.activty;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.mivebex.tool.fragment.HomeFrament;
import com.mivebex.tool.fragment.SettingFragment;
import com.mivebex.tool.fragment.Tab2Frament;
import com.mivebex.tool.fragment.Tab3Frament;
import com.mivebex.tool.fragment.Tab4Fragment;

/**
 * The start: the five tabs 数据互传, 功能箱, 壁纸, 语录 and 我的.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i here matches index i of fragments and the tag "tab" + i.
     */
    private static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
    private final Fragment[] fragments = {
            new HomeFrament(), new Tab2Frament(), new Tab3Frament(), new Tab4Fragment(), new SettingFragment()
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Copy of the loop variable, because the click lambda needs an effectively final
            // value.
            int index = i;
            // After a turn the fragment manager brings the pages back; those are used in place of new ones.
            Fragment saved = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (saved != null) fragments[i] = saved;
            else transaction.add(R.id.container, fragments[i], "tab" + i);
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        // commitNow adds the fragments synchronously, before select(0) shows and hides them in a
        // second transaction.
        transaction.commitNow();
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Hiding instead of replacing keeps each tab's fragment alive between switches.
            if (i == index) transaction.show(fragments[i]);
            else transaction.hide(fragments[i]);
            ((TextView) findViewById(TABS[i])).setTextColor(i == index ? Color.rgb(25, 118, 210) : Color.DKGRAY);
        }
        transaction.commit();
    }
}
