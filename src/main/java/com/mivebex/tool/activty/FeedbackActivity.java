/*
 * Takes feedback text and hands it to the system chooser as a plain-text send, then closes. Empty
 * input only shows a toast and keeps the screen open.
 */
package com.mivebex.tool.activty;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 意见反馈: the text goes to the system's share sheet.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimmed so that input made only of spaces counts as empty.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(intent, "意见反馈"));
            // Closes right after starting the chooser, which runs as its own activity.
            finish();
        });
    }
}
