/*
 * Launches the app with a saved theme or a remote config prepared first, then checks what
 * MainActivity applies on start. That covers the local night mode, the resulting uiMode and the
 * status bar flag, as well as the config values stored in SpUtils, the promotion code shown on
 * home and the update dialog. ConfigServer serves its config file unless a test replaces it, and
 * the @After puts the file back.
 */
package com.tellania.vpn_hide_proxy.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.lorvinix.common.android.utils.SpUtils
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.StartApp
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.servers.ConfigServer
import stubs.servers.StubServers

/** The saved theme mode on start and the remote config. */
class MainTest : AppTest() {
    @After
    fun serveConfigFile() = ConfigServer.setConfig(null)

    /**
     * Keeps only the night bits of uiMode, so the value can be compared with UI_MODE_NIGHT_YES or
     * UI_MODE_NIGHT_NO.
     */
    private fun night(main: MainActivity) = main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    /**
     * True when the light-status-bar flag is set, which gives the status bar dark icons.
     */
    private fun lightStatusBar(main: MainActivity) =
        main.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0

    @Test
    fun savedDarkModeAndStatusBarStyleAreAppliedOnStart() {
        // Index 2 with UI_MODE true is the saved dark setting; index 1 alone, in the next test, is
        // the light one.
        SpUtils.putInt("UI_MODE_INDEX", 2)
        SpUtils.putBoolean("UI_MODE", true)
        val main = StartApp.launch() as MainActivity
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, main.delegate.localNightMode)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(main))
        // The dark theme leaves the light-status-bar flag cleared.
        assertTrue(!lightStatusBar(main))
    }

    @Test
    fun savedLightModeAndStatusBarStyleAreAppliedOnStart() {
        SpUtils.putInt("UI_MODE_INDEX", 1)
        val main = StartApp.launch() as MainActivity
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, main.delegate.localNightMode)
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night(main))
        assertTrue(lightStatusBar(main))
    }

    @Test
    fun remoteConfigIsStoredAndHomeShowsThePromotionCode() {
        val main = StartApp.launch() as MainActivity
        assertEquals("feedback@vpn-hide-proxy.test", SpUtils.getString("FEEDBACK_EMAIL", ""))
        assertEquals("HIDE2026", SpUtils.getString("PROMOTION_CODE", ""))
        assertEquals("https://play.google.com/store/apps/details?id=com.tellania.vpn_hide_proxy", SpUtils.getString("SHARE_URL", ""))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(StartApp.shownTexts(home.requireView()).contains("HIDE2026"))
        // With the default config, no dialog is opened.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun newerVersionOpensUpdateDialogWhoseButtonsOpenTheStoreOrCloseTheApp() {
        // With versionChecking on, a versionCode of 32 makes MainActivity open the update dialog.
        ConfigServer.setConfig("""{"feedback_email":"a@b.test","promotion_code":"P","share_url":"u","versionChecking":true,"versionCode":"32","versionName":"3.0.2"}""")
        val main = StartApp.launch() as MainActivity
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button starts a view intent for the store page, which Robolectric records
        // rather than opening.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.tellania.vpn_hide_proxy", store.dataString)
        // The negative button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun noUpdateIsAskedWhileVersionCheckingIsOff() {
        // No activity is launched here, so the stub servers are started directly for the view
        // model's request.
        StubServers.start()
        ConfigServer.setConfig("""{"feedback_email":"a@b.test","promotion_code":"OFF","share_url":"u","versionChecking":false,"versionCode":"40","versionName":"4.0"}""")
        // Constructing MainViewModel is enough to start the config request, which settle lets
        // complete.
        val vm = MainViewModel()
        StartApp.settle(1500)
        assertEquals("OFF", SpUtils.getString("PROMOTION_CODE", ""))
        // Even with versionCode 40, the off flag leaves updateApp unset.
        assertNull(vm.updateApp.value)
    }
}
