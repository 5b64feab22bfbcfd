/*
 * Robolectric tests of the main screen's tabs. The first shown text is taken as the current tab's
 * title, so each test clicks tab labels and reads texts()[0]. The last test rotates after
 * switching tabs and checks the fragment set the recreated activity holds.
 */
package com.mivebex.tool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import com.mivebex.tool.fragment.SettingFragment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * destroyStarted also sets the qualifiers back to portrait, so the rotation in the last test
     * does not carry into later tests.
     */
    @After
    fun tearDown() = destroyStarted()

    @Test
    fun startsOnTheHomeTab() {
        val texts = launchMain().texts()
        assertEquals("数据互传", texts[0])
        assertTrue(texts.containsAll(listOf("发送文件", "接收文件", "文件", "视频", "图片", "音频")))
    }

    @Test
    fun eachTabShowsItsTitle() {
        val main = launchMain()
        for (title in listOf("功能箱", "壁纸", "语录", "我的", "数据互传")) {
            main.click(title)
            assertEquals(title, main.texts()[0])
        }
    }

    @Test
    fun aTurnKeepsOneSetOfPagesAndEachTabShowsItsOwn() {
        val main = launchMain()
        main.click("功能箱")
        val pages = turn(main).also { it.click("我的") }.supportFragmentManager.fragments
        // Five tabs give five fragments; a larger count would mean the rotation added a second set
        // instead of restoring the first.
        assertEquals(5, pages.size)
        assertEquals(listOf(SettingFragment::class.java), pages.filter { it.isVisible }.map { it.javaClass })
    }
}
