package com.mivebex.tool

import android.app.Activity
import android.provider.Settings
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.mivebex.tool.activty.SendMiddleActivity
import com.mivebex.tool.activty.TransmissionActivity
import com.mivebex.tool.activty.WaitingConnectionActivity
import com.mivebex.tool.config.AppConstants
import com.mivebex.tool.entity.TransmissionStatusModel
import com.mivebex.tool.entity.event.TransmissionType
import com.quexin.pickmedialib.MediaModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class TransferTest {

    @Before
    fun setUp() {
        resetState()
        storage(granted = true)
        // Binding port 0 makes the system pick a free port, which is read and released before the
        // app uses it.
        AppConstants.port = ServerSocket(0).use { it.localPort }
    }

    @After
    fun tearDown() = destroyStarted()

    private fun file(path: String, size: Int) =
        File(AppConstants.rootPath, path).apply { parentFile!!.mkdirs(); writeBytes(Random(size).nextBytes(size)) }

    /** From the home tab: 发送文件, the address, the kind; returns the screen that sends. */
    private fun send(address: String, kind: String): TransmissionActivity {
        // The address is typed into the field before the kind is clicked; clicking the kind starts
        // the send screen, possibly later, so waitFor polls for the started intent.
        val screen = launchMain().open<WaitingConnectionActivity>("发送文件")
        screen.findViewById<EditText>(R.id.et_address).setText(address)
        screen.click(kind)
        return start(waitFor("the send to start") { shadowOf(screen).nextStartedActivity })
    }

    private fun rowTitles(screen: TransmissionActivity) =
        screen.texts().filter { it in listOf("未开始", "传输中", "已完成", "失败") }

    @Test
    fun imagesArriveAtTheReceiveScreenByteForByte() {
        val sent = listOf(file("DCIM/a.jpg", 300_000), file("Pictures/b.png", 5_000))
        val receiver = launchMain().open<SendMiddleActivity>("接收文件")
        assertTrue(receiver.texts().any { it.startsWith("本机地址：") })
        val sender = send("127.0.0.1", "图片")
        assertEquals("图片", sender.texts()[0])
        waitFor("发送完成！") { dialogTexts().takeIf { "发送完成！" in it } }
        assertEquals(listOf("已完成", "已完成"), rowTitles(sender))
        for (file in sent) {
            val received = File(AppConstants.rootPath, "数据互传/" + file.name)
            assertArrayEquals(file.readBytes(), received.readBytes())
            assertTrue(receiver.texts().last().contains("已接收：" + received.absolutePath))
        }
        // Each status entry's progress ends at the file's byte length, for example 300,000 and
        // 5,000, in sending order.
        assertEquals(sent.map { it.length().toInt() }, (0..1).map { AppConstants.transmissionStatus[it]!!.progress })
        assertEquals("", AppConstants.address)
        // After the transfer ends the shared address is empty again and the receive state is back
        // to 0.
        assertEquals(0, AppConstants.receiveState)
    }

    @Test
    fun audioIsSentAndReceivedOnceAllFilesAccessIsGranted() {
        storage(granted = false)
        val song = file("Music/song.mp3", 20_000)
        val receiver = launchMain().open<SendMiddleActivity>("接收文件")
        clickDialog("去授权")
        val settings = shadowOf(receiver).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // Binding the shared port and closing it again would throw if it were in use, so this
        // shows the receiver did not start listening without the permission.
        ServerSocket(AppConstants.port).close()
        val screen = launchMain().open<WaitingConnectionActivity>("发送文件")
        screen.findViewById<EditText>(R.id.et_address).setText("127.0.0.1")
        screen.click("音频")
        // The sender also stops at a permission dialog and starts nothing.
        assertTrue("未授予相关权限" in dialogTexts())
        assertNull(shadowOf(screen).nextStartedActivity)

        storage(granted = true)
        // The settings screen answers with RESULT_CANCELED, yet the receive is expected to work
        // afterwards, which holds only if the screen checks the permission again rather than
        // trusting the result code.
        shadowOf(receiver).receiveResult(settings, Activity.RESULT_CANCELED, null)
        screen.click("音频")
        val sender: TransmissionActivity = start(waitFor("the send to start") { shadowOf(screen).nextStartedActivity })
        assertEquals("音频", sender.texts()[0])
        waitFor("发送完成！") { dialogTexts().takeIf { "发送完成！" in it } }
        assertEquals(listOf("已完成"), rowTitles(sender))
        assertArrayEquals(song.readBytes(), File(AppConstants.rootPath, "数据互传/song.mp3").readBytes())
    }

    @Test
    fun filesOfOneNameInDifferentFoldersBothArrive() {
        val sent = listOf(file("DCIM/Camera/IMG_0001.jpg", 3_000), file("Pictures/WeiXin/IMG_0001.jpg", 4_000))
        launchMain().open<SendMiddleActivity>("接收文件")
        send("127.0.0.1", "图片")
        waitFor("发送完成！") { dialogTexts().takeIf { "发送完成！" in it } }
        // Both files share one name, so the received files are matched to the sent ones by length,
        // 3,000 and 4,000 bytes.
        val received = File(AppConstants.rootPath, "数据互传").listFiles()!!.associateBy { it.length() }
        for (file in sent) assertArrayEquals(file.readBytes(), received[file.length()]!!.readBytes())
    }

    @Test
    fun everyArrivalLineCanBeScrolledTo() {
        // Twelve small images give twelve arrival lines, enough for the text to grow taller than
        // its ScrollView.
        repeat(12) { file("DCIM/p$it.jpg", 100) }
        val receiver = launchMain().open<SendMiddleActivity>("接收文件")
        send("127.0.0.1", "图片")
        waitFor("发送完成！") { dialogTexts().takeIf { "发送完成！" in it } }
        val info = receiver.findViewById<TextView>(R.id.tv_info)
        val scroll = info.parent as ScrollView
        scroll.scrollTo(0, info.height)
        assertTrue(info.height > scroll.height)
        // Scrolling to the text's height must land exactly on the bottom, so the last line can be
        // reached.
        assertEquals(info.height, scroll.scrollY + scroll.height)
    }

    @Test
    fun aSendToNoReceiverFails() {
        // No receiver is started, so the connection to the port fails.
        file("Movies/clip.mp4", 1_000)
        val sender = send("127.0.0.1", "视频")
        waitFor("发送失败") { dialogTexts().takeIf { "发送失败！请检查两台设备是否在同一网络下！" in it } }
        assertEquals(listOf("失败"), rowTitles(sender))
        assertEquals(TransmissionType.FAIL, AppConstants.transmissionStatus[0]!!.type)
        clickDialog("知道了")
        // Dismissing the failure dialog with 知道了 finishes the send screen.
        assertTrue(sender.isFinishing)
    }

    @Test
    fun noAddressOrNoMediaIsToldAndNothingIsSent() {
        val screen = launchMain().open<WaitingConnectionActivity>("发送文件")
        screen.click("图片")
        assertEquals("请输入接收方的地址", toast())
        screen.findViewById<EditText>(R.id.et_address).setText("127.0.0.1")
        screen.click("视频")
        // The no-video toast may come later than the click, so the test polls for it.
        waitFor("the toast") { toast()?.takeIf { it == "没有可发送的视频" } }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun whileSendingTheButtonsSayBusyOrReopenTheSend() {
        // Preset shared state that stands for a send in progress: one queued media entry, an
        // address, a transmission type and one status at 5 bytes.
        AppConstants.mediaModels.add(MediaModel("a.mp3", "/a.mp3", 10, "00:01", 3))
        AppConstants.address = "127.0.0.1"
        AppConstants.transmissionType = 3
        AppConstants.transmissionStatus[0] = TransmissionStatusModel(TransmissionType.PROGRESS, 5)
        val main = launchMain()
        main.click("发送文件")
        // While the address is set, 发送文件 only shows a busy toast.
        assertEquals("正在发送中，请稍后...", toast())
        val reopened = main.open<TransmissionActivity>("接收文件")
        // 接收文件 instead reopens the send screen, which shows the kind, the row status and the
        // progress 5 as 5B.
        assertEquals(listOf("音频", "传输中", "5B"), reopened.texts().take(3))
        AppConstants.address = ""
        AppConstants.receiveState = 1
        main.click("接收文件")
        // With the address cleared but receiveState at 1, 接收文件 shows the receive busy toast.
        assertEquals("正在接收中，请稍后...", toast())
        AppConstants.receiveState = 0
        assertTrue(main.open<SendMiddleActivity>("接收文件").texts().contains("接收文件"))
        // With both cleared, each button opens its normal screen again.
        assertTrue(main.open<WaitingConnectionActivity>("发送文件").texts().contains("发送文件"))
    }
}
