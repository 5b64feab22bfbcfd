/*
 * Robolectric tests of the file list, media lists and folder chooser, driven through the UI from
 * MainActivity. Each test writes real files under AppConstants.rootPath, waits for the lists with
 * waitFor, and reads rows by their shown names. Row actions work by ticking a row's check icon,
 * clicking the action that then appears and, for copy and move, answering the chooser through
 * choose(), which passes the chooser's result back by hand. The last test refuses the all-files
 * permission and checks the prompt and the settings request.
 */
package com.mivebex.tool

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivebex.tool.activty.SelectActivity
import com.mivebex.tool.activty.WjActivity
import com.mivebex.tool.activty.YPActivity
import com.mivebex.tool.config.AppConstants
import com.mivebex.tool.data.FileRepository
import com.mivebex.tool.fragment.WjFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private lateinit var root: File

    @Before
    fun setUp() {
        // resetState clears shared AppConstants fields that an earlier test may have left, and
        // storage(true) grants the all-files app op before any screen starts.
        resetState()
        storage(granted = true)
        root = File(AppConstants.rootPath)
    }

    @After
    fun tearDown() = destroyStarted()

    /**
     * The text defaults to the path, so each file gets distinct contents unless a test passes its
     * own.
     */
    private fun file(path: String, text: String = path) =
        File(root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    /**
     * Only shown texts with a dot count as file names, which keeps tab labels and titles out of
     * the comparisons.
     */
    private fun names(screen: Activity) = screen.texts().filter { it.contains('.') }

    /** Picks a folder in the chooser that the row action opened, and hands the result back. */
    private fun choose(screen: Activity, folder: String?) {
        // The row action is expected to have started the chooser for a result; the same intent
        // starts a real SelectActivity. With a null folder the chooser just finishes, so its
        // result code stays at the default, RESULT_CANCELED.
        val request = shadowOf(screen).nextStartedActivityForResult
        val chooser = start<SelectActivity>(request.intent)
        if (folder != null) {
            check(chooser, folder)
            chooser.click("确定")
        } else chooser.finish()
        // Robolectric does not deliver results between activities on its own, so the chooser's
        // code and intent are handed to the screen; idle() then runs the screen's follow-up work,
        // such as the toast.
        shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
    }

    /** Taps the check icon of the row that shows this name. */
    private fun check(screen: Activity, name: String) {
        val label: View = screen.window.decorView.shownTexts().first { it.shownText == name }
        // Climbs from the label through its parents to the view whose parent is the RecyclerView,
        // that is, the row's root, so the check icon is found inside the right row.
        val row = generateSequence(label) { it.parent as? View }.first { it.parent is RecyclerView }
        row.findViewById<View>(R.id.iv_item_home_file_check).performClick()
        idle()
    }

    private fun rowAction(screen: Activity, name: String, action: String) {
        // check toggles the row, so a row action on a row that is already ticked first unticks it;
        // see the two check calls before the first rowAction.
        check(screen, name)
        screen.click(action)
    }

    @Test
    fun filesAreListedByKind() {
        file("Documents/report.pdf")
        file("Download/tool.apk")
        file("DCIM/photo.jpg")
        val screen = launchMain().open<WjActivity>("文件")
        // waitFor idles the main looper and polls every 10 ms for up to 15 seconds until the
        // lambda returns non-null; takeIf turns an empty list into null.
        waitFor("the list") { names(screen).takeIf { it.isNotEmpty() } }
        // The default tab lists the pdf and the apk but not the jpg.
        assertEquals(setOf("report.pdf", "tool.apk"), names(screen).toSet())
        screen.click("安装包")
        assertEquals(listOf("tool.apk"), waitFor("the list") { names(screen).takeIf { it.isNotEmpty() } })
        screen.click("压缩包")
        // The 压缩包 tab has no file to show, so the empty view's 暂无文件 text is awaited.
        waitFor("the empty view") { screen.texts().takeIf { "暂无文件" in it } }
    }

    @Test
    fun aListWhoseTabIsGoneIsDropped() {
        file("Documents/report.pdf")
        val errors = mutableListOf<Throwable>()
        // Collects exceptions thrown on any thread while the loads run; the handler is restored at
        // the end so later tests keep the default.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        // Holding FileRepository's class monitor across the launch and the switch to 文档 delays any
        // code that locks the same monitor until the tab is already changed, so the first load
        // ends after its tab is gone.
        val screen = synchronized(FileRepository::class.java) {
            launchMain().open<WjActivity>("文件").also { it.click("文档") }
        }
        waitFor("the loads to end") {
            // Done once no live thread has a frame from WjFragment or its inner classes, whose
            // names share that prefix; takeIf keeps waitFor polling while the answer is false.
            Thread.getAllStackTraces().keys.none { t -> t.stackTrace.any { it.className.startsWith(WjFragment::class.java.name) } }.takeIf { it }
        }
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(listOf("report.pdf"), waitFor("the list") { names(screen).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aTurnKeepsTheListAndItsTabs() {
        file("Documents/report.pdf")
        file("Download/tool.apk")
        // turn recreates the activity in landscape, and the list and tabs are then read from the
        // new instance.
        val screen = turn(launchMain().open<WjActivity>("文件"))
        assertEquals(setOf("report.pdf", "tool.apk"), waitFor("the list") { names(screen).toSet().takeIf { it.isNotEmpty() } })
        screen.click("文档")
        assertEquals(listOf("report.pdf"), waitFor("the list") { names(screen).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun mediaScreensListTheirKind() {
        file("Music/song.mp3")
        file("DCIM/photo.jpg")
        file("Movies/clip.mp4")
        for ((button, name) in listOf("音频" to "song.mp3", "图片" to "photo.jpg", "视频" to "clip.mp4")) {
            // A fresh MainActivity per kind; texts()[0] is the media screen's title, which equals
            // the button text.
            val screen = launchMain().open<YPActivity>(button)
            assertEquals(button, screen.texts()[0])
            assertEquals(listOf(name), waitFor(button) { names(screen).takeIf { it.isNotEmpty() } })
        }
    }

    @Test
    fun rowActionsCopyMoveDeleteAndShowDetails() {
        // The content "pdf" lets the copy be checked by reading the copied file.
        val pdf = file("Documents/report.pdf", "pdf")
        file("Documents/notes.pdf")
        file("Backup/keep.txt")
        val files = launchMain().open<WjActivity>("文件")
        waitFor("the list") { names(files).takeIf { it.isNotEmpty() } }
        check(files, "report.pdf")
        // A ticked row shows the 复制 action; ticking it again hides it.
        assertTrue("复制" in files.texts())
        check(files, "report.pdf")
        assertFalse("复制" in files.texts())
        rowAction(files, "report.pdf", "复制")
        choose(files, "Backup")
        assertEquals("copy成功！", toast())
        // The copied file in Backup keeps the source's content.
        assertEquals("pdf", File(root, "Backup/report.pdf").readText())
        rowAction(files, "notes.pdf", "移动")
        choose(files, "Backup")
        assertEquals("移动成功！", toast())
        // Move leaves the file in Backup and removes its row from the list.
        assertTrue(File(root, "Backup/notes.pdf").exists() && "notes.pdf" !in files.texts())
        rowAction(files, "report.pdf", "删除")
        // Delete asks for confirmation in a dialog before removing the file.
        clickDialog("确定")
        assertEquals("删除成功！", toast())
        assertFalse(pdf.exists())
        assertFalse("report.pdf" in files.texts())

        val song = file("Music/song.mp3", "mp3")
        val media = launchMain().open<YPActivity>("音频")
        waitFor("the list") { names(media).takeIf { it.isNotEmpty() } }
        rowAction(media, "song.mp3", "详情")
        assertTrue(dialogTexts()[0].startsWith("名称：song.mp3\n路径：" + song.path))
        clickDialog("确定")
        rowAction(media, "song.mp3", "移动")
        // Cancelling the chooser gives the 您取消了操作！ toast and no move.
        choose(media, null)
        assertEquals("您取消了操作！", toast())
        rowAction(media, "song.mp3", "移动")
        choose(media, "Backup")
        assertEquals("移动成功！", toast())
        assertFalse(song.exists())
        assertEquals("mp3", File(root, "Backup/song.mp3").readText())
        assertFalse("song.mp3" in media.texts())
    }

    @Test
    fun chooserWalksFoldersAndReturnsTheChecked() {
        File(root, "Photos/2024").mkdirs()
        // Neither the hidden dot folder nor Android is listed, so Photos is the only row name.
        File(root, ".hidden").mkdirs()
        File(root, "Android").mkdirs()
        val chooser = start<SelectActivity>(Intent(launchMain(), SelectActivity::class.java))
        // Row details such as an item count like 3项 or a yyyy-MM-dd date vary, so they are
        // filtered out before comparing.
        val rowDetails = Regex("\\d+项|\\d{4}-\\d\\d-\\d\\d")
        assertEquals(listOf("选择地址", root.path, "Photos", "确定"), chooser.texts().filter { !it.matches(rowDetails) })
        chooser.click("确定")
        // Confirming with nothing ticked gives the 请先选择 toast and no result.
        assertEquals("请先选择", toast())
        chooser.click("Photos")
        chooser.click("2024")
        // Inside an empty folder the chooser shows its path under 返回上一级, the 空文件夹 notice and a
        // 返回上级目录 button.
        assertTrue(chooser.texts().containsAll(listOf("返回上一级\n" + File(root, "Photos/2024").path, "空文件夹", "返回上级目录")))
        chooser.click("返回上级目录")
        // The path label is a second way up: from Photos/2024 the button leads to Photos, and the
        // label with Photos' path leads to the root.
        chooser.click("返回上一级\n" + File(root, "Photos").path)
        assertTrue("Photos" in chooser.texts())
        check(chooser, "Photos")
        chooser.click("确定")
        // The chosen folder comes back as the movePath string extra.
        assertEquals(File(root, "Photos").path, shadowOf(chooser).resultIntent.getStringExtra("movePath"))
    }

    @Test
    fun withoutPermissionNothingIsListedAndTheSystemScreenIsOffered() {
        storage(granted = false)
        val main = launchMain()
        // Each of the four buttons shows a permission dialog instead of a list, and its 去授权 opens
        // the all-files access settings with request code 1025.
        for (button in listOf("文件", "视频", "图片", "音频")) {
            main.click(button)
            clickDialog("去授权")
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
            assertEquals(1025, request.requestCode)
        }
        File(root, "Photos").mkdirs()
        val chooser = start<SelectActivity>(Intent(main, SelectActivity::class.java))
        assertTrue(chooser.texts().containsAll(listOf("未授予相关权限", "去授权")))
        chooser.click("确定")
        assertEquals("请先选择", toast())
        chooser.click("去授权")
        val request = shadowOf(chooser).nextStartedActivityForResult
        storage(granted = true)
        // Granting the permission before delivering RESULT_OK makes the chooser list Photos on its
        // return.
        shadowOf(chooser).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        assertTrue("Photos" in chooser.texts())
    }
}
