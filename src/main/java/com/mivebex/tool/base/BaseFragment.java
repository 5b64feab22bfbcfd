/*
 * Base for fragments. onCreateView inflates getLayoutId, binds ButterKnife views, keeps the root
 * as contentView, then calls setupTopBar and initViews. onViewCreated calls initData only the
 * first time, while setupTopBar and initViews run on every view creation. It also offers info
 * toasts that close after 1000 ms, a loading dialog, and a hook for returning from the permission
 * screen. onDestroy unregisters from EventBus if registered and cancels both dialogs.
 */
package com.mivebex.tool.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;
    protected FragmentActivity activity;
    /**
     * This stays true until the first onViewCreated, which keeps initData from running again when
     * the view is recreated.
     */
    private boolean initialized = true;
    private View contentView;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        getContext();
        // With a null parent, the layout root's layout_* attributes are not applied as
        // LayoutParams at this point.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        contentView = root;
        // setupTopBar and initViews run before the root is returned; the getView override lets
        // them reach it meanwhile.
        setupTopBar();
        initViews();
        return root;
    }

    /**
     * Until onCreateView() has returned, the fragment's view is the content view it is building.
     */
    @Override
    public View getView() {
        View view = super.getView();
        return view != null ? view : contentView;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (initialized) {
            initData();
            initialized = false;
        }
    }

    protected abstract int getLayoutId();

    protected void setupTopBar() {

    }

    protected void initViews() {

    }

    protected void initData() {

    }

    protected void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    protected void showToast(View parent, String content) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(content);
        // A toast still showing is closed first, since only the newest one is kept.
        dismissToast();
        toastDialog = builder.create();
        toastDialog.show();
        // The delayed close is posted on the caller's view and closes whichever toast is current
        // at that moment.
        parent.postDelayed(this::dismissToast, 1000);
    }

    private void dismissToast() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    protected void showLoading(String content) {
        // Only the newest loading dialog is kept, and dismissLoading closes that one.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(content);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // XXPermissions.REQUEST_CODE is treated as the return from the system permission screen.
        if (requestCode == XXPermissions.REQUEST_CODE) onPermissionReturn();
    }

    protected void onPermissionReturn() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onDestroy() {
        // Unregistering here means subclass fragments that register with EventBus need no cleanup
        // of their own.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Both dialogs are cancelled and cleared so the fragment holds no dialog after
        // destruction.
        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
