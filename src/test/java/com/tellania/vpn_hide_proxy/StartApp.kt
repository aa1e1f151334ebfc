package com.tellania.vpn_hide_proxy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tellania.vpn_hide_proxy.ui.splash.SplashActivity
import com.therouter.InnerTheRouterContentProvider
import com.therouter.setContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.servers.StubServers
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=StartApp`): Robolectric is the app's host. It
 * creates App from the manifest, launches the launcher activity and each activity that the app
 * then starts, with the servers of stubs/ running, then prints what the screen shows and saves a
 * screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** Lets the main looper run the replies of background work for about [millis]. */
        fun settle(millis: Long = 3000) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        /** Launches SplashActivity, then every activity started after it; returns the front one. */
        fun launch(): Activity {
            StubServers.start()
            // TheRouter keeps the first app's context in a static; each test has a new app.
            setContext(RuntimeEnvironment.getApplication())
            // Android creates the manifest's content providers; Robolectric leaves that to its user.
            Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java)
            var front: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (true) {
                settle()
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return front
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                front = Robolectric.buildActivity(type, next).setup().get()
            }
        }

        /** Draws the screen as a frame does; ViewPager's scroll to a selected page moves in draw. */
        fun draw(root: View): Bitmap =
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

        fun shownTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect()) -> listOf(view.text.toString())
            else -> emptyList()
        }
    }

    @Test
    fun start() {
        val activity = launch()
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        shownTexts(root).forEach { println("  $it") }
        val shot = draw(root)
        File("target/screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
