/*
 * Opens the options page by moving MainActivity's pager to its fourth page, then presses its
 * buttons against the stub servers. tap finds a direct child TextView by its label. press also
 * waits until the output text changes, that text being the TextView inside the page's last child.
 * waitFor polls the main looper every 100 ms for up to 15 seconds, so a press whose action leaves
 * the output unchanged waits the full time and returns the old text.
 */
package com.tellania.vpn_hide_proxy.ui.options

import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.JsonParser
import com.lorvinix.common.android.utils.DeviceUtils
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.StartApp
import com.tellania.vpn_hide_proxy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.servers.StubServers
import java.io.File

/** The options (debug) page, reached by swiping to the last page. */
class OptionsTest : AppTest() {
    private lateinit var page: ViewGroup

    private fun open() {
        val main = StartApp.launch() as MainActivity
        main.mBinding.mainPager.currentItem = 3
        page = main.supportFragmentManager.fragments.filterIsInstance<OptionsFragment>().single().requireView() as ViewGroup
    }

    /**
     * single fails the test when no child, or more than one, carries the label.
     */
    private fun tap(label: Int) = (0 until page.childCount).map { page.getChildAt(it) }
        .single { it is TextView && it.text == page.context.getString(label) }.performClick()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) StartApp.settle(100)
    }

    /** Taps the button with this label and returns the output text once it changes. */
    private fun press(label: Int): String {
        val output = (page.getChildAt(page.childCount - 1) as ScrollView).getChildAt(0) as TextView
        val before = output.text.toString()
        tap(label)
        waitFor { output.text.toString() != before }
        return output.text.toString()
    }

    @Test
    fun ipPackagesAndProxyListShowTheRawRepliesAndTheDecodedFirstServer() {
        open()
        assertEquals("""{"ip":"127.0.0.1"}""", press(R.string.options_get_ip))
        // Both sides are compared as parsed JSON, so spacing and key order in the output do not
        // matter.
        assertEquals(JsonParser.parseString(File("stubs/data/packages.json").readText()),
            JsonParser.parseString(press(R.string.options_get_packages)))
        // The output holds the raw reply, then ",decode: ", then the decoded first server in the
        // form method:password@host:port.
        val (reply, decoded) = press(R.string.options_get_proxy_list).split(",decode: ")
        assertEquals(2, JsonParser.parseString(reply).asJsonObject.getAsJsonArray("servers").size())
        assertEquals("aes-256-gcm:k3Xv9qLm2Tz8@127.0.0.1:8388", decoded)
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        open()
        // Stopping the servers makes the request fail, and finally restarts them for later tests.
        StubServers.stop()
        val output = try {
            press(R.string.options_get_ip)
        } finally {
            StubServers.start()
        }
        assertTrue(output, output.startsWith("Failed to connect"))
        assertEquals("failed-1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginAndPrintUidWriteTheReplyAndTheUidToTheLog() {
        open()
        ShadowLog.clear()
        val logs = { ShadowLog.getLogsForTag("LogUtils").map { it.msg } }
        tap(R.string.options_login)
        // Waits until the login reply is logged; the assertion that follows prints the logs if it
        // never arrives.
        waitFor { logs().any { it.startsWith("loginSuccess: {\"token\":\"") } }
        assertTrue(logs().toString(), logs().any { it.startsWith("loginSuccess: {\"token\":\"") })
        tap(R.string.options_print_uid)
        // Print uid logs the device's UDID under the same tag.
        assertTrue(logs().contains(DeviceUtils.UDID))
    }
}
