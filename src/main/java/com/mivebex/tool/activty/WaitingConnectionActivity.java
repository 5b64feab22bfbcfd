/*
 * Collects the receiver's address and a media kind. After storage permission it loads every item
 * of that kind through MediaUtils. It then hands the list and the address to TransmissionActivity
 * and closes. The type numbers 1, 2 and 3 match the image, video and audio buttons.
 */
package com.mivebex.tool.activty;

import android.Manifest;
import android.widget.EditText;
import android.widget.Toast;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.mivebex.tool.util.PermissionHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;

/**
 * 发送文件: the receiver's address, and the kind of media to send to it.
 */
public class WaitingConnectionActivity extends BaseActivity {
    /**
     * Indexed directly by the type number 1 to 3.
     */
    private static final String[] KINDS = {"", "图片", "视频", "音频"};
    private EditText etAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_connection;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("发送文件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etAddress = findViewById(R.id.et_address);
        findViewById(R.id.btn_pic).setOnClickListener(v -> send(1));
        findViewById(R.id.btn_video).setOnClickListener(v -> send(2));
        findViewById(R.id.btn_audio).setOnClickListener(v -> send(3));
    }

    private void send(int type) {
        String address = etAddress.getText().toString().trim();
        // Checked before any permission request or media loading.
        if (address.isEmpty()) {
            Toast.makeText(this, "请输入接收方的地址", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaUtils.Callback callback = list -> {
            // An empty result only shows a toast, so the user can pick another kind.
            if (list.isEmpty()) {
                Toast.makeText(this, "没有可发送的" + KINDS[type], Toast.LENGTH_SHORT).show();
            } else {
                TransmissionActivity.Launcher.launch(this, type, list, address);
                finish();
            }
        };
        PermissionHelper.request(this, () -> {
            // Any type other than 1 or 2 loads audio.
            if (type == 1) MediaUtils.loadImages(this, callback);
            else if (type == 2) MediaUtils.loadVideos(this, callback);
            else MediaUtils.loadAudios(this, callback);
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }
}
