/*
 * Robolectric tests of the tools tab and the settings tab. Each test starts MainActivity, opens a
 * screen by its label through tool() or setting(), feeds it system state such as a battery
 * broadcast or a shadow network, and reads the shown texts. The constellation boundaries are also
 * checked directly through RiQiActivity.getConstellation.
 */
package com.mivebex.tool

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mivebex.tool.activty.RiQiActivity
import com.mivebex.tool.adapter.XingZuoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    private fun tool(label: String): Activity = launchMain().apply { click("功能箱") }.open(label)

    private fun setting(label: String): Activity = launchMain().apply { click("我的") }.open(label)

    @Test
    fun temperatureFollowsTheBatteryBroadcast() {
        val screen = tool("温度")
        for ((tenths, shown) in listOf(365 to "36.5", 412 to "41.2")) {
            // EXTRA_TEMPERATURE is in tenths of a degree, so 365 must show as 36.5 and 412 as
            // 41.2.
            screen.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths))
            idle()
            assertTrue(screen.texts().contains("电池温度：$shown°C"))
        }
    }

    @Test
    fun networkShowsConnectionTypeAndAddress() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // texts()[1] is the first shown text after the screen's title.
        val text = tool("网络").texts()[1]
        // The address may be a dotted IPv4 address or 未知, since the test environment may report
        // none.
        assertTrue(text, text.matches(Regex("网络状态：已连接\n网络类型：Wi-Fi\nIP地址：((\\d+\\.){3}\\d+|未知)")))
        // With no active network the screen shows only the 未连接 status line, with no type or
        // address.
        connectivity.setActiveNetworkInfo(null)
        assertEquals("网络状态：未连接", tool("网络").texts()[1])
    }

    @Test
    fun dateShowsTodayItsConstellationAndAllTwelve() {
        val screen = tool("日期")
        val today = Calendar.getInstance()
        // The expected date uses the Chinese locale, so the weekday is written in Chinese.
        val date = SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(today.time)
        assertTrue(screen.texts().any { it.startsWith("今天：$date\n星座：") && it.endsWith("座") })
        assertTrue(screen.texts().containsAll(listOf("水瓶座", "1月20日", "2月18日")))
        val list = screen.findViewById<RecyclerView>(R.id.list).adapter as XingZuoAdapter
        assertEquals(12, list.itemCount)
        // The last of the twelve items is Capricorn, whose range crosses the year end, from 12月22日
        // to 1月19日.
        assertEquals(listOf("摩羯座", "12月22日", "1月19日"), list.getItem(11).let { listOf(it.title1, it.title2, it.title3) })
    }

    @Test
    fun constellationChangesOnItsFirstDay() {
        // Pairs of month to day, each mapped to the expected sign; each pair with its neighbours
        // marks a sign's first day, and 2 to 29 checks the leap day.
        val cases = listOf(3 to 20 to "双鱼座", 3 to 21 to "白羊座", 12 to 21 to "射手座", 12 to 22 to "摩羯座",
            12 to 31 to "摩羯座", 1 to 1 to "摩羯座", 1 to 19 to "摩羯座", 1 to 20 to "水瓶座", 2 to 29 to "双鱼座")
        // The assertion message is the month and day pair, so a failure names the date.
        for ((day, name) in cases) assertEquals("$day", name, RiQiActivity.getConstellation(day.first, day.second))
    }

    @Test
    fun screenCheckStepsThroughColoursThenCloses() {
        val screen = tool("屏幕检测")
        val view = screen.findViewById<View>(R.id.screen)
        val colours = mutableListOf<Int>()
        // Each click moves to the next colour, and the activity finishes after the last one, which
        // ends the loop.
        while (!screen.isFinishing) {
            colours += (view.background as ColorDrawable).color
            view.performClick()
        }
        // Five distinct colours must appear before the screen closes.
        assertEquals(5, colours.distinct().size)
    }

    @Test
    fun feedbackGoesToTheShareSheet() {
        val screen = setting("意见反馈")
        screen.click("提交")
        assertEquals("请输入反馈内容", toast())
        // Submitting empty text only shows a toast and starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)
        screen.findViewById<EditText>(R.id.et_content).setText("希望支持文件夹")
        screen.click("提交")
        val chooser = shadowOf(screen).nextStartedActivity
        // The started intent is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("希望支持文件夹", send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun agreementAndPolicyShowTheirText() {
        for ((row, text) in listOf("用户协议" to R.string.user_agreement, "隐私政策" to R.string.privacy_policy)) {
            val screen = setting(row)
            // Each screen shows only its title and the full string resource, nothing else.
            assertEquals(listOf(row, screen.getString(text)), screen.texts())
        }
    }
}
