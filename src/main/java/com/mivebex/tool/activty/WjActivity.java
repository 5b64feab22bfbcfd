/*
 * Shows the files of shared storage by kind in four tabs. Each tap replaces the container's
 * fragment with a new WjFragment for that tab's index and colours the chosen label.
 */
package com.mivebex.tool.activty;

import android.graphics.Color;
import android.widget.TextView;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.mivebex.tool.fragment.WjFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 文件: the files of shared storage in tabs by kind, 全部, 文档, 压缩包 and 安装包.
 */
public class WjActivity extends BaseActivity {
    private static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wj;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("文件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        for (int i = 0; i < TABS.length; i++) {
            // Copy of the loop variable for the click lambda.
            int category = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(category));
        }
        select(0);
    }

    private void select(int category) {
        // A new fragment is built on every tap, so the earlier fragment of a tab and its state are
        // dropped.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new WjFragment(category)).commit();
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(i == category ? Color.rgb(25, 118, 210) : Color.DKGRAY);
        }
    }
}
