/*
 * Shows one kind of device media in a list and runs file operations on the item whose action
 * button was tapped. initViews wires the list and, once storage permission is granted, reads the
 * "type" extra and loads matching media into the shared MediaAdapter. Tapping an item button
 * stores the item in model and the button in mview. The runnable posted in onPostInit reads mview
 * to pick copy, move, delete or the info dialog, then clears it. Copy and move go through
 * SelectActivity, whose result carries the destination directory in the "movePath" extra.
 */
package com.mivebex.tool.activty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivebex.tool.R;
import com.mivebex.tool.ViewIds;
import com.mivebex.tool.ad.AdBaseActivity;
import com.mivebex.tool.adapter.MediaAdapter;
import com.mivebex.tool.util.PermissionHelper;
import com.mivebex.tool.view.FileInfoDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.UninitializedPropertyAccessException;

/**
 * Lists images, videos or audio chosen by the "type" extra, and offers copy, move, delete and
 * info actions for each item.
 */
public final class YPActivity extends AdBaseActivity {
    /**
     * Created lazily by findViewCached; maps a boxed view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Starts empty; each load replaces its contents, and a successful move or delete removes
     * single items from it.
     */
    private MediaAdapter adapter = new MediaAdapter(new ArrayList());
    /**
     * The item whose action button was last tapped; it stays null until the first such tap, and
     * getModel throws until then.
     */
    public MediaModel model;
    /**
     * The tapped action button; its id selects the operation in onPostInit, and it is reset to
     * null after each run.
     */
    private View mview;

    // Registered at construction: androidx refuses a registration once the screen has started.
    private final ActivityResultLauncher<Intent> copyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            String message;
            // A result other than RESULT_OK reports cancellation; an OK result with no Intent ends
            // silently without any toast.
            if (result.getResultCode() != Activity.RESULT_OK) {
                message = "您取消了操作！";
            } else if (result.getData() == null) {
                return;
            } else {
                Intent data = result.getData();
                String stringExtra = data.getStringExtra("movePath");
                if (TextUtils.isEmpty(stringExtra)) {
                    Toast.makeText(YPActivity.this.activity, "选择目录有误！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Keeps the item's own name under the chosen directory, e.g. movePath
                // "/sdcard/Backup" and name "a.jpg" give "/sdcard/Backup/a.jpg".
                String targetPath = stringExtra + "/" + YPActivity.this.getModel().getName();
                // A regular file goes to copyFile; any other path, directories included, goes to
                // copyDir. The call's boolean picks the message, and the list is left as it is
                // because the source stays in place.
                if (new File(YPActivity.this.getModel().getPath()).isFile()
                        ? FileUtils.copyFile(new File(YPActivity.this.getModel().getPath()).getAbsolutePath(), targetPath)
                        : FileUtils.copyDir(new File(YPActivity.this.getModel().getPath()).getAbsolutePath(), targetPath)) {
                    message = "copy成功！";
                } else {
                    message = "copy失败！";
                }
            }
            Toast.makeText(YPActivity.this.activity, message, Toast.LENGTH_LONG).show();
        }
    });

    /**
     * Same result handling as copyLauncher, but the item is moved instead of copied.
     */
    private final ActivityResultLauncher<Intent> moveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            String message;
            if (result.getResultCode() != Activity.RESULT_OK) {
                message = "您取消了操作！";
            } else if (result.getData() == null) {
                return;
            } else {
                Intent data = result.getData();
                String stringExtra = data.getStringExtra("movePath");
                if (TextUtils.isEmpty(stringExtra)) {
                    Toast.makeText(YPActivity.this.activity, "选择目录有误！", Toast.LENGTH_LONG).show();
                    return;
                }
                String targetPath = stringExtra + "/" + YPActivity.this.getModel().getName();
                // moveFile takes the item without a file or directory split; on success the item
                // is removed from the adapter so the list stops showing it.
                if (FileUtils.moveFile(new File(YPActivity.this.getModel().getPath()), targetPath)) {
                    YPActivity.this.getAdapter().remove(YPActivity.this.getModel());
                    message = "移动成功！";
                } else {
                    message = "移动失败！";
                }
            }
            Toast.makeText(YPActivity.this.activity, message, Toast.LENGTH_LONG).show();
        }
    });

    /**
     * The cancel button only closes the dialog, while the confirm button hands control to
     * listener, which is responsible for dismissing it, as the delete listener does.
     */
    private void showDeleteDialog(QMUIDialogAction.ActionListener listener) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.activity);
        builder.setMessage("确定删除选中文件或文件夹（包含文件夹里的内容）吗？");
        builder.addAction("取消", DismissListener.INSTANCE);
        builder.addAction("确定", listener).show();
    }

    /**
     * The loading overlay stays up until the callback swaps in the new list. Videos and audio
     * load the same way.
     */
    private final void loadImages() {
        showLoading("加载中");
        MediaUtils.loadImages(this, new MediaUtils.Callback() {
            @Override
            public final void onResult(ArrayList<MediaModel> list) {
                YPActivity.this.getAdapter().setNewInstance(list);
                YPActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Same flow as loadImages but for videos; chosen when the "type" extra is 2.
     */
    private final void loadVideos() {
        showLoading("加载中");
        MediaUtils.loadVideos(this, new MediaUtils.Callback() {
            @Override
            public final void onResult(ArrayList<MediaModel> list) {
                YPActivity.this.getAdapter().setNewInstance(list);
                YPActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Same flow for audio, used when the "type" extra is 3.
     */
    private final void loadAudios() {
        showLoading("加载中");
        MediaUtils.loadAudios(this, new MediaUtils.Callback() {
            @Override
            public final void onResult(ArrayList<MediaModel> list) {
                YPActivity.this.getAdapter().setNewInstance(list);
                YPActivity.this.dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ypactivity;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YPActivity.this.onBackPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerMine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // Both lookups go through findViewCached, so this returns the same RecyclerView from the
        // cache.
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ViewIds.recyclerMine);
        recyclerView2.setAdapter(this.adapter);
        showBannerAd((FrameLayout) findViewCached(ViewIds.bannerContainer));
        // Only these child views raise click callbacks: four action buttons and the selection
        // check icon.
        this.adapter.addChildClickViewIds(R.id.qtv1, R.id.qtv3, R.id.qtv4, R.id.qtv5, R.id.iv_item_home_file_check);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                // Any action button records the row's item and the tapped button before opening
                // the operation menu; the check icon only toggles selection.
                if (view.getId() != R.id.iv_item_home_file_check) {
                    YPActivity ypActivity = YPActivity.this;
                    Object item = ypActivity.getAdapter().getItem(position);
                    ypActivity.setModel((MediaModel) item);
                    YPActivity.this.setMview(view);
                    YPActivity.this.showOperationMenu();
                } else if (YPActivity.this.getAdapter().getSelectedPosition() == position) {
                    YPActivity.this.getAdapter().setSelectedPosition(-1);
                } else {
                    YPActivity.this.getAdapter().setSelectedPosition(position);
                }
            }
        });
        // Nothing is loaded until onGranted runs; until then the list stays empty.
        PermissionHelper.request(this.activity, new PermissionHelper.Callback() {
            @Override
            public final void onGranted() {
                // A missing extra defaults to 1 (images); a value outside 1 to 3 still sets the
                // adapter's media type but loads nothing.
                int intExtra = YPActivity.this.getIntent().getIntExtra("type", 1);
                YPActivity.this.getAdapter().setMediaType(intExtra);
                if (intExtra == 1) {
                    YPActivity.this.loadImages();
                } else if (intExtra == 2) {
                    YPActivity.this.loadVideos();
                } else if (intExtra == 3) {
                    YPActivity.this.loadAudios();
                }
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // Runs the action of the clicked item button, then clears it
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // The selection made with the check icon is cleared before any action runs.
                YPActivity.this.getAdapter().setSelectedPosition(-1);
                new Intent(YPActivity.this, SelectActivity.class);
                if (YPActivity.this.getMview() != null) {
                    View mview = YPActivity.this.getMview();
                    Integer viewId = mview != null ? Integer.valueOf(mview.getId()) : null;
                    if (viewId != null && viewId.intValue() == R.id.qtv1) {
                        // qtv1 copies and qtv3 moves; both open SelectActivity so the user picks a
                        // destination, and the matching launcher's callback does the file work.
                        copyLauncher.launch(new Intent(YPActivity.this.activity, SelectActivity.class));
                    } else if (viewId != null && viewId.intValue() == R.id.qtv3) {
                        moveLauncher.launch(new Intent(YPActivity.this.activity, SelectActivity.class));
                    } else if (viewId != null && viewId.intValue() == R.id.qtv4) {
                        // qtv4 asks for confirmation first; the file is deleted only from the
                        // confirm button.
                        YPActivity.this.showDeleteDialog(new QMUIDialogAction.ActionListener() {
                            @Override
                            public final void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Regular files go to deleteFile; any other path, directories
                                // included, goes to deleteDir.
                                boolean deleted = new File(YPActivity.this.getModel().getPath()).isFile() ? FileUtils.deleteFile(new File(YPActivity.this.getModel().getPath()).getAbsolutePath()) : FileUtils.deleteDir(new File(YPActivity.this.getModel().getPath()).getAbsolutePath());
                                if (deleted) {
                                    Toast.makeText(YPActivity.this.activity, "删除成功！", Toast.LENGTH_LONG).show();
                                    // Only a successful delete removes the item from the list; the
                                    // return skips the failure toast.
                                    YPActivity.this.getAdapter().remove(YPActivity.this.getModel());
                                    return;
                                }
                                Toast.makeText(YPActivity.this.activity, "删除失败！", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else if (viewId != null && viewId.intValue() == R.id.qtv5) {
                        // qtv5 shows the item's details in a FileInfoDialog; any other id does
                        // nothing.
                        FileInfoDialog fileInfoDialog = new FileInfoDialog(YPActivity.this.activity);
                        fileInfoDialog.setModel(YPActivity.this.getModel());
                        fileInfoDialog.show();
                    }
                }
                // Cleared in every case so a later run finds no pending button and repeats no
                // action.
                YPActivity.this.setMview(null);
            }
        });
    }

    /**
     * Looks each id up with findViewById once and then serves it from viewCache; a null result is
     * stored too but reads as a miss, so it is looked up again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final MediaAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Throws UninitializedPropertyAccessException when no item button has been tapped yet; every
     * launcher and dialog callback reads the item through here.
     */
    public final MediaModel getModel() {
        MediaModel model = this.model;
        if (model != null) {
            return model;
        }
        throw new UninitializedPropertyAccessException("lateinit property model has not been initialized");
    }

    public final View getMview() {
        return this.mview;
    }

    public final void setModel(MediaModel model) {
        this.model = model;
    }

    public final void setMview(View view) {
        this.mview = view;
    }
}
