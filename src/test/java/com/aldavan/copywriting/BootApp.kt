package com.aldavan.copywriting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavan.copywriting.network.ApiConfig
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The host's part of a start, not a unit test (surefire's name patterns skip it): Robolectric creates
 * App from the manifest and starts the launcher activity; this prints what the screen shows, taps
 * "agree" as a first-run user would, and prints the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class BootApp {
    @Test
    fun boot() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}, backend: ${ApiConfig.BASE}")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        ShadowLooper.idleMainLooper()
        println("== ${welcome.javaClass.simpleName}")
        dump(welcome.window.decorView, "")
        welcome.window.decorView.findViewById<View>(R.id.mAgreeTv)?.let {
            println("== tap: ${(it as? TextView)?.text}")
            it.performClick()
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next = shadowOf(welcome).nextStartedActivity ?: return println("(no next screen)")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        println("== ${main.javaClass.simpleName}")
        dump(main.window.decorView, "")
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val text = if (v is TextView && v.text.isNotEmpty()) " \"${v.text}\"" else ""
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("$indent${v.javaClass.simpleName}$id$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}

/** Starts the backend stand-in on a free port of this machine, points the app at it, then boots the app. */
fun main() {
    val server = BackendServer.start(0)
    System.setProperty("api.base", server.baseUrl())
    val result = JUnitCore.runClasses(BootApp::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
