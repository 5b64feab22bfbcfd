/*
 * Lists files, loaded on a background thread either by category or all together, and lets the user
 * copy, move, delete or inspect one through buttons on each row. A tap on a row button stores that
 * row's FileBean in model and the tapped view in selectedView, then calls showAd. The overridden
 * onItemMenuAction later branches on the stored view's id. Copy and move open SelectActivity and
 * finish in result callbacks that build a destination from the returned "movePath" extra plus the
 * file name. Delete asks for confirmation first, and the check icon toggles one selected position
 * on the adapter.
 */
package com.mivebex.tool.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivebex.tool.App
import com.mivebex.tool.R
import com.mivebex.tool.activty.SelectActivity
import com.mivebex.tool.ad.AdFragment
import com.mivebex.tool.adapter.FileAdapter
import com.mivebex.tool.data.FileRepository
import com.mivebex.tool.entity.FileBean
import com.mivebex.tool.view.FileInfoDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.FileUtils
import kotlinx.android.synthetic.main.fragment_wj.*
import java.io.File
import kotlin.concurrent.thread

/**
 * A category of 0 loads through getFiles(0); any other value loads through
 * getFilesByType(category).
 */
class WjFragment(private val category: Int = 0) : AdFragment() {
    /**
     * loadFiles replaces this list as a whole on its worker thread, then hands it to the adapter
     * on the UI thread.
     */
    var fileList = ArrayList<FileBean>()
    /**
     * Set only by a row-button tap, so reading it before any tap throws. The launcher callbacks
     * and the delete listener read it when they run, so they act on the most recently tapped row.
     */
    lateinit var model: FileBean
    /**
     * Holds the tapped button until onItemMenuAction reads its id and clears it.
     */
    var selectedView: View? = null
    /**
     * Used for the cancel button of the delete dialog; it only closes the dialog.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Starts empty; rows arrive through setNewInstance in loadFiles.
     */
    val madpter =
        FileAdapter(arrayListOf<FileBean>())

    // Registered at construction: androidx refuses a registration once the fragment has started.
    private val copyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                // On RESULT_OK with data and a non-empty movePath, the destination is movePath
                // plus "/" plus the name. For example, "/sdcard/Docs" and "a.txt" give
                // "/sdcard/Docs/a.txt". Null data returns with no toast, and any other result code
                // shows the cancel message.
                override fun onActivityResult(result: ActivityResult) {
                    val resultCode: Int = result.getResultCode()
                    val mResultInfo: String
                    if (resultCode == RESULT_OK) {
                        if (result.getData() == null) return
                        val data: Intent = result.getData()!!
                        val movePath = data.getStringExtra("movePath")
                        if (TextUtils.isEmpty(movePath)) {
                            Toast.makeText(
                                getActivity(),
                                "选择目录有误！",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                        val dstPath: String = movePath + "/" + model.getName()
                        // isFile is false both for a directory and for a path that no longer
                        // exists, and both of those cases go to copyDir.
                        val copied: Boolean = if (File(model.getPath()).isFile()) {
                            FileUtils.copyFile(File(model.getPath()).getAbsolutePath(), dstPath)
                        } else {
                            FileUtils.copyDir(File(model.getPath()).getAbsolutePath(), dstPath)
                        }
                        if (copied) {
                            mResultInfo = "copy成功！"
                        } else {
                            mResultInfo = "copy失败！"
                        }
                    } else {
                        mResultInfo = "您取消了操作！"
                    }
                    Toast.makeText(getActivity(), mResultInfo, Toast.LENGTH_LONG).show()
                }
            })

    private val moveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                // Follows the same flow as the copy callback, but moveFile handles files and
                // directories alike.
                override fun onActivityResult(result: ActivityResult) {
                    val resultCode: Int = result.getResultCode()
                    var mResultInfo: String
                    if (resultCode == RESULT_OK) {
                        if (result.getData() == null) return
                        val data: Intent = result.getData()!!
                        val movePath = data.getStringExtra("movePath")
                        if (TextUtils.isEmpty(movePath)) {
                            Toast.makeText(
                                getActivity(),
                                "选择目录有误！",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                        val dstPath: String = movePath + "/" + model.getName()
                        if (FileUtils.moveFile(File(model.getPath()), dstPath)) {
                            mResultInfo = "移动成功！"
                            // The row is removed only after a successful move, so
                            // on failure the list still shows the file at its old
                            // path.
                            madpter.remove(model)
                        } else {
                            mResultInfo = "移动失败！"
                        }
                    } else {
                        mResultInfo = "您取消了操作！"
                    }
                    Toast.makeText(getActivity(), mResultInfo, Toast.LENGTH_LONG).show()
                }
            })

    override fun getLayoutId(): Int {
        return R.layout.fragment_wj
    }

    /**
     * Binds the list to the adapter, starts loading and wires the row buttons.
     */
    override fun initViews() {

        rv.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@WjFragment.madpter
            // Runs after the adapter is attached, and returns at once because the query runs on a
            // separate thread.
            loadFiles()
        }
        // Only views with these ids reach the child click listener below.
        madpter.addChildClickViewIds(R.id.qtv1, R.id.qtv3, R.id.qtv4,R.id.qtv5,R.id.iv_item_home_file_check)

        madpter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // A tap on an action button defers the action through showAd. A tap on the check
                // icon toggles selection instead: tapping the selected row again sets -1, meaning
                // none, so at most one row is selected at a time.
                if(view.id!=R.id.iv_item_home_file_check){
                    model = madpter.getItem(position) as FileBean
                    selectedView = view
                    showAd()
                }else{
                    if (madpter.selectedPosition == position) {
                        madpter.selectedPosition = -1
                    } else {
                        madpter.selectedPosition = position
                    }
                }
            }

        })


    }

    /**
     * Clears the check selection first. If selectedView is null, id is null, no branch matches and
     * nothing is launched.
     */
    override fun onItemMenuAction() {
        super.onItemMenuAction()
        madpter.selectedPosition = -1
        val intent: Intent = Intent()
        val id = selectedView?.id
        when (id) {
            R.id.qtv1 -> {


                intent.setClass(getActivity()!!, SelectActivity::class.java)
                copyLauncher.launch(intent)

            }
            R.id.qtv3 ->{

                /* 移动文件 */
                intent.setClass(getActivity()!!, SelectActivity::class.java)
                moveLauncher.launch(intent)
            }
            R.id.qtv4 ->{

                // Deletion runs on the UI thread inside the confirm listener, after the dialog has
                // been closed.
                showDeleteConfirm(object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        // A file goes to deleteFile; anything else, including a missing path, goes
                        // to deleteDir.
                        var c: Boolean = File(model.getPath()).isFile()
                        if (c) {
                            c =
                                FileUtils.deleteFile(File(model.getPath()).getAbsolutePath())
                        } else {
                            c =
                                FileUtils.deleteDir(File(model.getPath()).getAbsolutePath())
                        }
                        if (c) {
                            Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_LONG).show()
                            // The row is removed only when deletion succeeded.
                            madpter.remove(model)
                        } else {
                            Toast.makeText(getActivity(), "删除失败！", Toast.LENGTH_LONG).show()
                        }
                    }
                })
            }
            R.id.qtv5 ->{
                // Shows the details of the stored model in a dialog.
                val dialog =  FileInfoDialog(getActivity())
                dialog.setFile(model)
                dialog.show()
            }
        }
        // Cleared so that a later call without a new tap does nothing.
        selectedView = null
    }

    /**
     * Shows a loading indicator, queries the repository on a new thread, then posts the result to
     * the UI thread. If the fragment has no activity by then, the post is skipped.
     */
    private fun loadFiles() {
            showLoading("加载中")
            thread {
                // The repository result is cast to ArrayList, so a result of any other list type
                // would throw here on the worker thread.
                fileList = if (category != 0) {
                    FileRepository.getInstance(App.getContext()).getFilesByType(category) as ArrayList<FileBean>
                } else {
                    FileRepository.getInstance(App.getContext()).getFiles(0) as ArrayList<FileBean>
                }
                activity?.runOnUiThread {
                    madpter.setNewInstance(fileList)
                    // The empty-view layout is set only after the data arrives, so it appears only
                    // when the loaded list is empty.
                    madpter.setEmptyView(R.layout.enptyview)
                    dismissLoading()
                }

            }

    }

    /**
     * 删除文件前的确认对话框
     */
    private fun showDeleteConfirm(listener: QMUIDialogAction.ActionListener) {
        // The cancel button only closes the dialog, while the confirm button runs the given
        // listener, which closes the dialog itself.
        val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(getActivity())
            .setMessage("确定删除选中文件或文件夹（包含文件夹里的内容）吗？")
            .addAction("取消", DismissListener)
            .addAction("确定", listener)
        builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
