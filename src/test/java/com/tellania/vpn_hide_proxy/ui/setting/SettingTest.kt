/*
 * Robolectric tests of the settings screen inside the main activity. The theme tabs and the
 * language spinner each save the choice, apply it and relaunch main on pager item 2. The contact,
 * share and privacy rows start a mail intent, a chooser and the web screen. Helpers find the
 * SettingFragment among main's fragments, search views depth-first for a TextView with an exact
 * text, and take the next started intent from the application's shadow. The @After resets
 * AppCompatDelegate's static night mode, which outlives an activity and would otherwise carry a
 * chosen theme into later tests.
 */
package com.tellania.vpn_hide_proxy.ui.setting

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.hjq.language.MultiLanguages
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.StartApp
import com.tellania.vpn_hide_proxy.ui.main.MainActivity
import com.tellania.vpn_hide_proxy.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The setting tab. */
class SettingTest : AppTest() {
    @After
    fun forgetDefaultNightMode() {
        // The field is static, so reflection writes it with a null receiver and restores the
        // unspecified mode.
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * single() throws unless main holds exactly one SettingFragment.
     */
    private fun setting(main: Activity) =
        (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()

    /**
     * Depth-first, returning the first match in child order. A view matches only when its
     * CharSequence equals the String, which holds for plain String text.
     */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * text is a string resource id. The !! throws when no shown TextView carries that string.
     */
    private fun click(main: Activity, text: Int) =
        find(setting(main).requireView(), main.getString(text))!!.performClick()

    /**
     * Each call takes one intent off the shadow's queue, so two calls read two different starts.
     * It is null when nothing was started, and callers then fail on intent.component.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The relaunch both choices do: main again, on the setting tab, this one closed. */
    private fun reopenedMain(old: Activity): MainActivity {
        assertTrue(old.isFinishing)
        val intent = nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The flags are compared whole, so any extra flag on the relaunch intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        // Robolectric only records the start, so the test builds the relaunched activity from the
        // recorded intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartApp.settle(500)
        assertEquals(2, main.mBinding.mainPager.currentItem)
        return main
    }

    @Test
    fun themeTabIsSavedAppliedAndMainReopensOnTheSettingTab() {
        val old = StartApp.launch()
        val tabs = setting(old).mBinding.tabLayout
        assertEquals(listOf("System", "Light", "Dark"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Checked before the selection, so the finish that reopenedMain sees comes from selecting
        // the tab.
        assertFalse(old.isFinishing)
        tabs.getTabAt(2)!!.select()
        // Tab index 2 (Dark) is saved under UI_MODE_INDEX as 2.
        assertEquals(2, SpUtils.getInt("UI_MODE_INDEX", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val main = reopenedMain(old)
        // UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so other uiMode bits don't
        // affect the check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The saved tab is selected again without a further relaunch.
        assertEquals(2, setting(main).mBinding.tabLayout.selectedTabPosition)
        assertFalse(main.isFinishing)
    }

    @Test
    fun chineseIsSavedAppliedAndMainReopensInChinese() {
        val old = StartApp.launch()
        val spinner = setting(old).mBinding.settingSpinner
        // The spinner starts at position 1; position 0 is the one that selects simplified Chinese.
        assertEquals(1, spinner.selectedItemPosition)
        assertFalse(old.isFinishing)
        spinner.setSelection(0)
        StartApp.settle(500)
        assertEquals(Locale.SIMPLIFIED_CHINESE, MultiLanguages.getAppLanguage())
        val main = reopenedMain(old)
        val texts = StartApp.shownTexts(setting(main).requireView())
        // The list of texts is the failure message, so a failed run shows what was actually
        // displayed.
        assertTrue(texts.toString(), texts.containsAll(listOf("设置", "联系我们", "分享", "隐私协议")))
        assertEquals(0, setting(main).mBinding.settingSpinner.selectedItemPosition)
        assertFalse(main.isFinishing)
    }

    @Test
    fun contactUsSendsAnEmailToTheConfiguredAddress() {
        val main = StartApp.launch()
        click(main, R.string.contact_us)
        val mail = nextStarted()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@vpn-hide-proxy.test", mail.dataString)
        assertEquals("Contact us", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Please enter your feedback:", mail.getStringExtra(Intent.EXTRA_TEXT))

        // A device with no mail app: the tap tells so instead of closing the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(main, R.string.contact_us)
        assertEquals(main.getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareOffersTheConfiguredUrl() {
        val main = StartApp.launch()
        click(main, R.string.share_this)
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33 on.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.tellania.vpn_hide_proxy", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun privacyOpensTheWebScreenWhoseBackArrowClosesIt() {
        val main = StartApp.launch()
        click(main, R.string.privacy_agreement)
        val intent = nextStarted()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // ShadowWebView records the last URL passed to loadUrl.
        assertEquals(UrlConfig.PRIVACY_URL, shadowOf(web.mBinding.webView).lastLoadedUrl)
        assertTrue(StartApp.shownTexts(web.mBinding.toolbar).contains("Privacy policy"))
        val toolbar = web.mBinding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(web.isFinishing)
    }
}
