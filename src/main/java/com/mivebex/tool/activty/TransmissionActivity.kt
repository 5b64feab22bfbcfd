/*
 * Shows a list of picture, video or audio items (types 1, 2, 3) for a transfer and reacts to
 * SendFileEvent updates. The transfer state lives in AppConstants (mediaModels, address,
 * transmissionType, transmissionEnded). When a list and address are already stored, reopening the
 * screen reuses them instead of reading the intent. initViews clears transmissionEnded, registers
 * with EventBus and reads the parameters through initIntentData. For fresh data it also starts
 * PreloadTask on a new Thread. Events refresh single rows, or with position -1 end in a dialog
 * that closes the screen; onDestroy sets transmissionEnded.
 */
package com.mivebex.tool.activty

import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivebex.tool.R
import com.mivebex.tool.ViewIds
import com.mivebex.tool.ad.AdBaseActivity
import com.mivebex.tool.adapter.TransmissionAdapter
import com.mivebex.tool.config.AppConstants
import com.mivebex.tool.entity.event.SendFileEvent
import com.mivebex.tool.entity.event.TransmissionType
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class TransmissionActivity : AdBaseActivity() {

    private val topBar: QMUITopBarLayout get() = findViewById(ViewIds.top_bar)
    private val recyclerView: RecyclerView get() = findViewById(ViewIds.recycler_transmission)
    private val adsLayout: FrameLayout get() = findViewById(ViewIds.ad_container)

    /**
     * Created only when transmissionType is 1, 2 or 3.
     */
    private lateinit var mediaAdapter: TransmissionAdapter

    /**
     * Stored state wins over the intent. When mediaModels and address are both non-empty, only the
     * title is set and 2 is returned, whatever the intent holds. A stored type outside 1–3 leaves
     * the title unset but still returns 2.
     */
    private fun initIntentData(): Int {
        // 接收参数
        // 返回 0新数据 1出错已关闭 2旧数据
        var errorMsg: String
        // 读取旧数据
        if (!AppConstants.mediaModels.isNullOrEmpty() &&
            AppConstants.address?.isNotEmpty() == true
        ) {
            when (AppConstants.transmissionType) {
                1 -> {
                    topBar.setTitle("图片")
                }
                2 -> {
                    topBar.setTitle("视频")
                }
                3 -> {
                    topBar.setTitle("音频")
                }
            }
            return 2
        }
        // 传送
        val address = intent.getStringExtra("transmissionAddress")
        if (address != null &&
            address.isNotEmpty()
        ) {
            // The address is stored before the type and list are checked, so it stays in
            // AppConstants even when this returns 1.
            AppConstants.address = address
            // Without the extra, the previously stored type is kept.
            AppConstants.transmissionType = intent.getIntExtra(
                "transmissionType",
                AppConstants.transmissionType
            )
            when (AppConstants.transmissionType) {
                1 -> {
                    topBar.setTitle("图片")
                    errorMsg = "图片错误！"
                    // The stored list is replaced only by a non-empty intent list. A missing or
                    // empty list falls through to the type-specific toast, finish, and 1.
                    val list = intent.getParcelableArrayListExtra<MediaModel>("transmissionData")
                    if (list != null && list.isNotEmpty()) {
                        AppConstants.mediaModels.clear()
                        AppConstants.mediaModels.addAll(list)
                        return 0
                    }
                }
                2 -> {
                    topBar.setTitle("视频")
                    errorMsg = "视频错误！"
                    val list = intent.getParcelableArrayListExtra<MediaModel>("transmissionData")
                    if (list != null && list.isNotEmpty()) {
                        AppConstants.mediaModels.clear()
                        AppConstants.mediaModels.addAll(list)
                        return 0
                    }
                }
                3 -> {
                    topBar.setTitle("音频")
                    errorMsg = "音频错误！"
                    val list = intent.getParcelableArrayListExtra<MediaModel>("transmissionData")
                    if (list != null && list.isNotEmpty()) {
                        AppConstants.mediaModels.clear()
                        AppConstants.mediaModels.addAll(list)
                        return 0
                    }
                }
                else -> {
                    // An unknown type closes the screen without a toast.
                    finish()
                    return 1
                }
            }
        } else {
            // A missing or empty address takes the generic error path below.
            errorMsg = "传输错误！"
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        finish()
        return 1
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_transmission
    }

    override fun initViews() {
        // Set to false before anything else; onDestroy sets it back to true.
        AppConstants.transmissionEnded = false
        EventBus.getDefault().register(this)

        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        showAd(adsLayout)

        // 读取参数进行分类
        val loadType = initIntentData()
        // Reads the type that initIntentData may have just stored, so the adapter is created even
        // when that call returned 1 and already called finish.
        when (AppConstants.transmissionType) {
            1, 2, 3 -> {
                mediaAdapter = TransmissionAdapter()
                recyclerView.adapter = mediaAdapter
                // Only fresh data (0) starts PreloadTask; a resumed transfer (2) does not start it
                // again.
                if (loadType == 0) {
                    Thread(PreloadTask).start()
                }
            }
        }
    }

    /**
     * Runs on the main thread. For SUCCESS and for any type not handled by name, position -1 means
     * the whole transfer ended and shows the result dialog; other positions refresh that row.
     * PROGRESS and SENDING always refresh event.position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doSendFileEvent(event: SendFileEvent) {
        when (event.type) {
            TransmissionType.SUCCESS -> {
                if (event.position != -1) {
                    mediaAdapter?.notifyItemChanged(event.position)
                } else {
                    showResultDialog("发送完成！")
                }
            }
            TransmissionType.PROGRESS -> {
                mediaAdapter?.notifyItemChanged(event.position)
            }
            TransmissionType.SENDING -> {
                mediaAdapter?.notifyItemChanged(event.position)
                // SENDING also scrolls so the row being sent is visible.
                recyclerView.scrollToPosition(event.position)
            }
            else -> {
                if (event.position != -1) {
                    mediaAdapter?.notifyItemChanged(event.position)
                } else {
                    showResultDialog("发送失败！请检查两台设备是否在同一网络下！")
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled or dismissed by touch, so its only button is the way out; it
     * dismisses and finishes the screen.
     */
    private fun showResultDialog(msg: String) {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage(msg)
            .addAction("知道了", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog?, index: Int) {
                    dialog?.dismiss()
                    finish()
                }
            })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the transfer as ended in AppConstants once this screen is destroyed.
        AppConstants.transmissionEnded = true
    }

    companion object Launcher {
        fun launch(
            context: Context,
            type: Int,
            mediaModels: ArrayList<MediaModel>,
            address: String,
        ) {
            // Anko's startActivity turns each pair into an intent extra under the keys that
            // initIntentData reads.
            context.startActivity<TransmissionActivity>(
                "transmissionType" to type,
                "transmissionData" to mediaModels,
                "transmissionAddress" to address
            )
        }
    }
}
