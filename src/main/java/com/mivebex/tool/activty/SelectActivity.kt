/*
 * Lets the user browse folders under AppConstants.rootPath, pick one, and return its path as the
 * "movePath" extra with RESULT_OK. Once storage permission is granted, initList builds a
 * HomeFileAdapter in select mode. Its list comes from loadFileModels, which lists only the
 * non-file entries of currentFile and sorts them by sortType. Tapping an item pushes its position
 * onto positions and descends into it. goBackFolder cuts the last path segment, reloads, and pops
 * that position to restore the scroll. currentFile is the state every reload reads, so it must be
 * set before loadFileModels or updateEmptyView run.
 */
package com.mivebex.tool.activty

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mivebex.tool.R
import com.mivebex.tool.ViewIds
import com.mivebex.tool.ad.AdBaseActivity
import com.mivebex.tool.adapter.HomeFileAdapter
import com.mivebex.tool.config.AppConstants
import com.mivebex.tool.entity.HomeFileModel
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Executors

class SelectActivity : AdBaseActivity() {

    /**
     * Each view property is a getter, so every access calls findViewById again instead of holding
     * a reference.
     */
    private val topBar: QMUITopBarLayout get() = findViewById(ViewIds.top_bar)
    private val backTv: TextView get() = findViewById(ViewIds.tv_home_folder)
    private val recyclerView: RecyclerView get() = findViewById(ViewIds.recycler_home)
    private val emptyView: QMUIEmptyView get() = findViewById(ViewIds.empty_view)
    private val tvConfirm: QMUIAlphaTextView get() = findViewById(ViewIds.tv_confirm)
    private val adsLayout: FrameLayout get() = findViewById(ViewIds.ad_container)

    // 进入子目录时记录的列表位置，返回上级时恢复
    private val positions = LinkedList<Int>()
    /**
     * lateinit, so it is valid only after initList has run; loadFileModels, updateEmptyView and
     * goBackFolder all read it.
     */
    private lateinit var currentFile: File
    /**
     * Assigned only in initList, which runs only once the permission is granted; the confirm
     * handler checks isInitialized for that reason.
     */
    private lateinit var adapter: HomeFileAdapter

    // 为true时忽略返回操作
    private var busy = false

    // 排序 1按名称 2按类型 3按时间
    private var sortType = 1
    /**
     * Times keep day precision only, so entries changed on the same day tie when sorting by time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Returns an empty list when currentFile is missing, is not a directory, or list() returns
     * null. Names starting with "." and the exact name "Android" are skipped; equals with
     * ignoreCase false makes that match case-sensitive.
     */
    private fun loadFileModels(): List<HomeFileModel> {
        val fileModels: MutableList<HomeFileModel> = ArrayList()
        if (currentFile.exists()) {
            if (currentFile.isDirectory) {
                val files = currentFile.list() ?: return fileModels
                var file: File
                for (filePath in files) {
                    if (filePath.startsWith(".") || "Android".equals(filePath, false)) continue
                    file = File(currentFile.absolutePath + "/" + filePath)
                    if (file.exists()) {
                        val fileModel = createFileModel(filePath, file)
                        // Entries for which isFile() is true are dropped, so only folders and
                        // other non-file entries reach the adapter.
                        if (!fileModel.file.isFile())
                            fileModels.add(fileModel)
                    }
                }
            }
        }
        return sortModels(fileModels)
    }

    /**
     * Fills in count, flag and icon only for non-files. count is the number of child names plus
     * the item suffix, or the zero form when list() returns null. flag is set to 0 and the folder
     * icon is used.
     */
    private fun createFileModel(filePath: String, file: File): HomeFileModel {
        val fileModel = HomeFileModel()
        fileModel.fileName = filePath
        fileModel.file = file
        fileModel.folderPath = fileModel.file.absolutePath
        // File.lastModified returns 0 when the time cannot be read, which formats as the epoch day
        // in the default time zone.
        fileModel.time = dateFormat.format(fileModel.file.lastModified())
        if (!fileModel.file.isFile()) {
            val files = fileModel.file.list()
            fileModel.count = (if (files != null) files.size.toString() + "项" else "0项")
            fileModel.flag = 0
            fileModel.icon =
                R.mipmap.ic_wjj
        }
        return fileModel
    }

    /**
     * Always restarts at rootPath, so each call (including from refreshData) discards the folder
     * the user had navigated to.
     */
    private fun initList() {
        currentFile = File(AppConstants.rootPath)
        adapter = HomeFileAdapter(loadFileModels())
        adapter.setSelectMode(true)
        adapter.setListener(object : HomeFileAdapter.HomeFileListener {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(model: HomeFileModel, position: Int) {
                // The tapped row's index is saved before descending, so goBackFolder can scroll
                // back to it.
                positions.addLast(position)
                backTv.text = "返回上一级\n" + model.folderPath
                currentFile = model.file
                adapter.setList(loadFileModels())
                // After entering a folder the list jumps to the top; scrolling is skipped when the
                // new list is empty.
                if (adapter.itemCount > 0) {
                    recyclerView.scrollToPosition(0)
                }
                updateEmptyView()
            }

            override fun onItemLongClick(model: HomeFileModel, position: Int) {
            }
        })
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        updateEmptyView()
        bindBackButton()
    }

    private fun bindBackButton() {
        backTv.setOnClickListener {
            goBackFolder()
        }
    }

    /**
     * Root is recognised by exact string equality between absolutePath and AppConstants.rootPath.
     * At root the empty message has no button. In a subfolder it adds a button that calls
     * goBackFolder.
     */
    private fun updateEmptyView() {
        if (adapter.itemCount > 0) {
            emptyView.hide()
        } else {
            if (currentFile.absolutePath == AppConstants.rootPath) {
                emptyView.show("空文件夹", null)
            } else {
                emptyView.show(false, "空文件夹", null, "返回上级目录", View.OnClickListener {
                    // 返回上一级目录
                    goBackFolder()
                })
            }
        }
    }

    /**
     * The button opens the MANAGE_EXTERNAL_STORAGE settings page through XXPermissions. The list
     * itself is built later by refreshData, once isGranted reports true.
     */
    private fun showPermissionRequest() {
        emptyView.show(
            false,
            "未授予相关权限",
            null,
            "去授权",
            View.OnClickListener {
                //去授权
                XXPermissions.startPermissionActivity(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        )
    }

    /**
     * 排序 1按名称 2按类型 3按时间
     */
    private fun sortModels(list: MutableList<HomeFileModel>): List<HomeFileModel> {
        // Sorts the given list in place and returns that same list.
        return list.apply {
            Collections.sort(list, object : Comparator<HomeFileModel> {
                override fun compare(o1: HomeFileModel, o2: HomeFileModel): Int {
                    // Any sortType other than 2 or 3 sorts by name, lowercased with the default
                    // locale, so case does not affect the order.
                    val result = when (sortType) {
                        // Every folder gets flag 0 in createFileModel, so type sorting ties all
                        // entries here. Collections.sort is stable, so they keep the order list()
                        // returned.
                        2 -> o1.flag.compareTo(o2.flag)
                        // Fixed-width yyyy-MM-dd strings compare lexically in calendar order, so
                        // this is oldest first.
                        3 -> o1.time.compareTo(o2.time)
                        else -> o1.fileName.lowercase(Locale.getDefault())
                            .compareTo(o2.fileName.lowercase(Locale.getDefault()))
                    }
                    // Only the sign of result matters to the sort; any positive value becomes 1
                    // and any negative value becomes -1.
                    return if (result > 0) {
                        1
                    } else {
                        if (result < 0) {
                            -1
                        } else {
                            0
                        }
                    }
                }
            })
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_select
    }

    /**
     * A full grant builds the list. A partial grant or a denial shows the permission prompt in the
     * empty view instead.
     */
    override fun initViews() {
        topBar.setTitle("选择地址")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        backTv.text = AppConstants.rootPath
        Executors.newSingleThreadExecutor()
        val jurisdiction = Manifest.permission.MANAGE_EXTERNAL_STORAGE
        val permissionRequest = XXPermissions.with(activity)
        permissionRequest.permission(jurisdiction)
        permissionRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    // 开启成功
                    initList()
                } else {
                    showPermissionRequest()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                showPermissionRequest()
            }
        })
        // Only the first selected folder is returned. An empty selection, or no list because
        // permission is missing, shows a toast and keeps the screen open.
        tvConfirm.setOnClickListener {
            // Without storage access no list was built, which counts as nothing selected.
            val files = if (::adapter.isInitialized) adapter.getSelectedFiles() else null
            if (files != null &&
                files.size != 0
            ) {
                val intent = Intent()
                // folderPath holds the absolute path set in createFileModel.
                intent.putExtra("movePath", files[0].folderPath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this, "请先选择", Toast.LENGTH_SHORT).show()
            }
        }
        showAd(adsLayout)
    }


    /**
     * The loading state is replaced almost at once, because initList ends in updateEmptyView on
     * the same thread.
     */
    override fun refreshData() {
        super.refreshData()
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            emptyView.show(true, "正在加载", null, null, null)
            initList()
        }
    }

    /**
     * 返回上级目录
     * @return true已返回上级 false已经在根目录了
     */
    @SuppressLint("SetTextI18n")
    fun goBackFolder(): Boolean {
        // While busy, back is reported as handled without changing folders.
        if (busy) return true
        val currentFilePath = currentFile.absolutePath
        if (currentFilePath != AppConstants.rootPath) {
            // 返回上一级目录
            val upIndex = currentFilePath.lastIndexOf("/")
            // The parent is found by cutting at the last "/", e.g. "/a/b/c" becomes "/a/b".
            val upPath = currentFilePath.substring(0, upIndex)
            // At root the label shows only rootPath, with no back prompt.
            if (upPath == AppConstants.rootPath) {
                //根目录
                backTv.text = AppConstants.rootPath
            } else {
                backTv.text = "返回上一级\n${upPath}"
            }
            currentFile = File(upPath)
            adapter.setList(loadFileModels())
            updateEmptyView()
            // Each descent pushed one position, so popping the last one restores the scroll of the
            // level being returned to.
            if (positions.size > 0) {
                recyclerView.scrollToPosition(positions.last)
                positions.removeLast()
            }
            return true
        }
        // false means currentFile is already rootPath, and the caller should handle back itself.
        return false
    }
}
