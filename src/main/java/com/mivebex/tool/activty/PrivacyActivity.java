/*
 * Shows either the user agreement or the privacy policy text on the shared info layout. The choice
 * comes from the int extra "type" that start puts in.
 */
package com.mivebex.tool.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * type 1 the user agreement, 0 the privacy policy.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initData() {
        // Any value other than 1 shows the privacy policy, and so does a missing extra, which
        // defaults to 0.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}
