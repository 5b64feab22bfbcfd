/*
 * Base for screens. onCreate sets the status bar mode, plays the enter animation, calls
 * beforeSetContent, then inflates getLayoutId, binds ButterKnife views, and finally calls
 * initData, so subclasses can use bound views in initData. It also offers auto-dismissing fail and
 * success tips plus a loading dialog. A return from the system permission screen is routed to
 * onPermissionReturn. onDestroy unregisters from EventBus if registered and cancels both dialogs.
 */
package com.mivebex.tool.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.mivebex.tool.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isImmersive returns true unless overridden, which selects light status bar mode;
        // overriding it to false selects dark mode.
        if (isImmersive()) QMUIStatusBarHelper.setStatusBarLightMode(this);
        else QMUIStatusBarHelper.setStatusBarDarkMode(this);
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // This hook runs before setContentView, for setup that must happen before the layout is
        // inflated.
        beforeSetContent();
        setContentView(getLayoutId());
        // Binding has to follow setContentView because the views exist only after it, and initData
        // runs last so it sees bound views.
        ButterKnife.bind(this);
        initData();
    }

    public boolean isImmersive() {
        return true;
    }

    protected void beforeSetContent() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onPermissionReturn fires whenever the request code matches, regardless of resultCode.
        if (requestCode == XXPermissions.REQUEST_CODE) onPermissionReturn();
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void finish() {
        super.finish();
        // The back_enter and back_exit animations replace the default exit transition once finish
        // has run.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Fail tip that dismisses itself after 1000 ms; it shares the tipDialog field with
     * success tips, so the newer one closes and replaces the older.
     */
    protected void showTip(View parent, String content) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(content);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        // The delayed dismiss reads the tipDialog field when it runs, so within 1000 ms it closes
        // whichever tip is current at that moment.
        parent.postDelayed(this::dismissTipDialog, 1000);
    }

    protected void showLoading(String content) {
        // Only the newest loading dialog is kept, and dismissLoading closes that one.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(content);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Success variant of the auto-dismissing tip.
     */
    protected void showSuccessTip(View parent, String content) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(content);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        parent.postDelayed(this::dismissTipDialog, 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void onPermissionReturn() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means subclasses that register with EventBus need no cleanup of their
        // own.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Dialogs are cancelled and their references cleared so none stays attached after the
        // screen is destroyed.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
