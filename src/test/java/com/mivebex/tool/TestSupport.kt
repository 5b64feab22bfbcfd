package com.mivebex.tool

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivebex.tool.activty.MainActivity
import com.mivebex.tool.config.AppConstants
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

// Helpers for the tests: walk the app from its start as a user would, and read what it shows.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T : Any> waitFor(what: String, block: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        idle()
        block()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

fun resetState() {
    AppConstants.mediaModels.clear()
    AppConstants.address = ""
    AppConstants.transmissionStatus.clear()
    AppConstants.receiveState = 0
}

/** Shared storage with the all-files permission granted or refused. */
fun storage(granted: Boolean) {
    ShadowEnvironment.addExternalDir("emulated/0")
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )
}

private val started = mutableListOf<ActivityController<*>>()

private fun <T : Activity> setup(controller: ActivityController<T>): T = controller.setup().also { started += controller }.get()

/** Destroys what the test started, so that no screen stays registered with EventBus for the next test; the phone stands upright again. */
fun destroyStarted() {
    started.reversed().forEach { it.pause().stop().destroy() }
    started.clear()
    RuntimeEnvironment.setQualifiers("+port")
}

/** Turns the phone: Android recreates the started screen in landscape. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> turn(screen: T): T {
    RuntimeEnvironment.setQualifiers("+land")
    return (started.first { it.get() === screen } as ActivityController<T>).recreate().get()
}

fun launchMain(): MainActivity = setup(Robolectric.buildActivity(MainActivity::class.java))

@Suppress("UNCHECKED_CAST")
fun <T : Activity> start(intent: Intent): T =
    setup(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent))

/** Clicks the shown view with this text, then starts the activity that the click asked for. */
fun <T : Activity> Activity.open(text: String): T {
    click(text)
    return start(shadowOf(this).nextStartedActivity ?: error("$text started nothing"))
}

/** The text that a view shows: a TextView's, or the title of QMUI's top bar. */
val View.shownText: String?
    get() = when (this) {
        is TextView -> text.toString()
        is QMUIQQFaceView -> text?.toString()
        else -> null
    }

fun View.shownTexts(): List<View> = when {
    !isShown -> emptyList()
    shownText != null -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

fun Activity.texts() = window.decorView.shownTexts().map { it.shownText!! }

/** Clicks the shown text, the row that holds it, or else the view beside it (a labelled image button). */
fun Activity.click(text: String) = window.decorView.click(text)

fun View.click(text: String) {
    val label: View = shownTexts().firstOrNull { it.shownText == text } ?: error("no '$text' in ${shownTexts().map { it.shownText }}")
    val parent = label.parent as ViewGroup
    val target = generateSequence(label) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        ?: (0 until parent.childCount).map { parent.getChildAt(it) }.first { it.hasOnClickListeners() }
    target.performClick()
    idle()
}

fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.window?.decorView?.shownTexts()?.map { it.shownText!! } ?: emptyList()

fun clickDialog(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.click(text)

fun toast(): String? = ShadowToast.getTextOfLatestToast()
