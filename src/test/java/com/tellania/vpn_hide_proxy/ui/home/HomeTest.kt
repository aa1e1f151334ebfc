/*
 * Drives the home tab of a launched MainActivity against the stub servers. It covers the ads start
 * and proxy fetch, the connectivity icon, connecting as a free user or as a member, the daily free
 * time, disconnecting, the 15-minute EnsureServiceWork and the vipBuy refresh. launch finds the
 * single HomeFragment, tapConnect clicks the lottie view and lets the main looper settle, and
 * ensureWork reads the work queued under EnsureServiceWork's class name. Every test shares one
 * Robolectric sandbox, so the @Before drops WorkManager's statics and the @After makes ApiServer
 * serve its proxy file again.
 */
package com.tellania.vpn_hide_proxy.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.lorvinix.common.android.utils.SpUtils
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.StartApp
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_BTN_STATUS_CLOSE
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_BTN_STATUS_OPEN
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_BTN_STATUS_WAIT
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_CONNECT_STATUS_DISABLE
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_CONNECT_STATUS_ENABLE
import com.tellania.vpn_hide_proxy.ui.main.MainActivity
import com.tellania.vpn_hide_proxy.utils.CacheUtil
import com.tellania.vpn_hide_proxy.widget.WifiView
import com.tellania.vpn_hide_proxy.work.EnsureServiceWork
import com.tenjin.android.TenjinSDK
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.servers.ApiServer

/** The home tab's ads start, connectivity icon, connect and disconnect, free time. */
class HomeTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    /**
     * Read through home on each access, so it always follows the fragment found by the latest
     * launch.
     */
    private val vm get() = home.mViewModel
    /**
     * The profile that the stub proxy file's first server is saved as; tests compare the saved
     * list against it.
     */
    private val firstServer = Profile(1, "127.0.0.1", 8388, "k3Xv9qLm2Tz8", "aes-256-gcm")

    @Before
    fun freshProcessState() {
        // One Robolectric sandbox runs every test: drop what an earlier test's app left in statics.
        WorkManagerImpl.setDelegate(null)
        // Clears WorkManager's cached default instance, so getInstance builds a new one for this
        // test's app.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        eventViewModel.applovinLoaded.clear()
        eventViewModel.vipBuy.clear()
    }

    @After
    fun serveProxyFile() = ApiServer.setProxies(null)

    private fun launch() {
        main = StartApp.launch() as MainActivity
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Waits 1500 ms unless told otherwise, letting the replies that follow the click reach the
     * main looper.
     */
    private fun tapConnect(millis: Long = 1500) {
        home.mBinding.lottieView.performClick()
        StartApp.settle(millis)
    }

    private fun proxies(vararg hosts: String) = ApiServer.setProxies(
        """{"servers": [${hosts.joinToString { """{"method": "chacha20-ietf-poly1305", "password": "pw", "host": "$it", "port": 9000}""" }}]}""")

    /**
     * Blocks on the returned future until WorkManager answers.
     */
    private fun ensureWork() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosByTag(EnsureServiceWork::class.java.name).get()

    /**
     * The timer is found by position as the third child of the lottie view's parent, so reordering
     * that layout breaks these tests.
     */
    private val timer get() = (home.mBinding.lottieView.parent as ViewGroup).getChildAt(2) as ViewGroup

    @Test
    fun adsInitLetsHomeCreateItsInterstitialAndFetchProxies_tenjinConnectsOnEachResume() {
        // Counts how often applovinLoaded emits while the app starts.
        var posted = 0
        val counter = androidx.lifecycle.Observer<Boolean> { posted++ }
        eventViewModel.applovinLoaded.observeForever(counter)
        val tenjin = TenjinSDK.getInstance(RuntimeEnvironment.getApplication(), "")
        val before = tenjin.connectCount
        launch()
        eventViewModel.applovinLoaded.removeObserver(counter)
        // Exactly one post during start-up.
        assertEquals(1, posted)
        // Reflection reads the private field; a non-null value means home created its interstitial
        // after the ads-init event.
        assertNotNull(HomeFragment::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.get(home))
        // The proxy fetch at start saved the stub list's first server as the only profile.
        assertEquals(listOf(firstServer), ProfileManager.getAllProfiles())
        assertEquals(State.Idle, home.state)

        val afterStart = tenjin.connectCount
        assertTrue(afterStart > before)
        // One pause and resume of the activity adds exactly one connect.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        assertEquals(afterStart + 1, tenjin.connectCount)
    }

    @Test
    fun getIpSetsTheWifiIcon_aTapAfterAFailureChecksAgain() {
        launch()
        // status is private to WifiView, so reflection reads the value the icon last received.
        val status = WifiView::class.java.getDeclaredField("status").apply { isAccessible = true }
        assertEquals(VPN_CONNECT_STATUS_ENABLE, status.get(home.mBinding.wifiView))

        // What getIp's error path leaves: a red icon. (A transport failure cannot reach that path
        // since ApiResultCall turns it into a reply.)
        vm.wifiStatus.set(VPN_CONNECT_STATUS_DISABLE)
        // Bindings are applied on a later frame; executing them now pushes the new value into the
        // view.
        home.mBinding.executePendingBindings()
        assertEquals(VPN_CONNECT_STATUS_DISABLE, status.get(home.mBinding.wifiView))

        // Tapping the icon runs the check again, which succeeds against the stub and sets the icon
        // back.
        home.mBinding.wifiView.performClick()
        StartApp.settle()
        assertEquals(VPN_CONNECT_STATUS_ENABLE, status.get(home.mBinding.wifiView))
    }

    @Test
    fun freeUserConnectsWithTheFirstServer() {
        launch()
        proxies("10.0.0.7", "10.0.0.8")
        val shown = mutableListOf<Int>()
        // Records each btnStatus value in order, so the test can see that the button passes
        // through waiting before close.
        vm.btnStatus.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { shown += vm.btnStatus.get() }
        })
        // Today's free time is still unused, so the tap takes the free-user path.
        assertFalse(CacheUtil.todayUsed())
        tapConnect()

        // The fetched list replaced the saved profile with its first server, keeping id 1; the
        // second host is not saved.
        assertEquals(listOf(Profile(1, "10.0.0.7", 9000, "pw", "chacha20-ietf-poly1305")), ProfileManager.getAllProfiles())
        assertEquals(listOf(VPN_BTN_STATUS_WAIT, VPN_BTN_STATUS_CLOSE), shown)
        assertEquals(State.Connected, home.state)
        home.mBinding.executePendingBindings()
        assertEquals(View.VISIBLE, timer.visibility)
        assertTrue((timer.getChildAt(0) as TextView).text.isNotBlank())
        // The two traffic rows are the parents of the upload and download texts.
        assertEquals(View.VISIBLE, (home.mBinding.uploadText.parent as View).visibility)
        assertEquals(View.VISIBLE, (home.mBinding.downloadText.parent as View).visibility)
        // The tunnel's first traffic report (zero bytes) replaced the initial "0.00 KB".
        assertEquals("0 B", home.mBinding.uploadText.text.toString())
        assertEquals("0 B", home.mBinding.downloadText.text.toString())
        // Connecting marked today's free time as used.
        assertTrue(CacheUtil.todayUsed())

        val work = ensureWork().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val dao = WorkManagerImpl.getInstance(main).workDatabase.workSpecDao()
        // The work spec's initial delay is read from WorkManager's database on a separate thread
        // and awaited with get.
        val delay = Executors.newSingleThreadExecutor().submit<Long> { dao.getWorkSpec(work.id.toString()).initialDelay }
        // 15 minutes is 900000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(15), delay.get())
    }

    @Test
    fun memberGoesStraightToTheVpnWithTheSavedProfile_andGetsNoTimeLimit() {
        launch()
        // A stored VIP_STATUS of 2 takes the member path in this test.
        SpUtils.put("VIP_STATUS", 2)
        proxies("10.0.0.9")
        home.mBinding.lottieView.performClick()
        // No server round trip: the main looper alone brings the tunnel up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(State.Connected, home.state)
        StartApp.settle(1000)
        // The list set by proxies was not fetched: the saved profile is unchanged.
        assertEquals(listOf(firstServer), ProfileManager.getAllProfiles())
        // No EnsureServiceWork is queued for a member.
        assertTrue(ensureWork().isEmpty())
    }

    @Test
    fun freeTimeUsedTodayShowsFreeTimeOut_butNotToAMember() {
        launch()
        CacheUtil.setTodayUsed()
        tapConnect()
        assertEquals(main.getString(R.string.free_time_out), ShadowToast.getTextOfLatestToast())
        // The refused tap leaves the VPN idle and the button back at open.
        assertEquals(State.Idle, home.state)
        assertEquals(VPN_BTN_STATUS_OPEN, vm.btnStatus.get())

        // SKIP_CHECK makes this user count as a member, so the same tap now connects.
        SpUtils.putBoolean("SKIP_CHECK", true)
        tapConnect()
        assertEquals(State.Connected, home.state)
    }

    @Test
    fun disconnectStopsTheVpnAndResetsTimerAndTraffic() {
        launch()
        tapConnect()
        assertEquals(State.Connected, home.state)
        // A second tap on a connected VPN disconnects it.
        tapConnect()
        assertEquals(State.Stopped, home.state)
        home.mBinding.executePendingBindings()
        assertEquals(VPN_BTN_STATUS_OPEN, vm.btnStatus.get())
        assertEquals(View.GONE, timer.visibility)
        assertEquals(View.GONE, (home.mBinding.uploadText.parent as View).visibility)
        // Both counters return to the initial 0.00 KB, not the 0 B that a tunnel report writes.
        assertEquals("0.00 KB", home.mBinding.uploadText.text.toString())
        assertEquals("0.00 KB", home.mBinding.downloadText.text.toString())
        // The countdown text stays unchanged after 1.5 s, so the timer has stopped.
        val time = vm.countTimeText.get()
        StartApp.settle(1500)
        assertEquals(time, vm.countTimeText.get())
    }

    /** Runs the queued EnsureServiceWork as WorkManager's schedulers do when its 15 minutes are up. */
    private fun runEnsureWork() {
        val work = ensureWork().single()
        // startWork runs the work at once instead of waiting out its delay.
        WorkManagerImpl.getInstance(main).startWork(work.id.toString())
        StartApp.settle(2000)
        // The worker returns success whether or not it stopped the VPN.
        assertEquals(WorkInfo.State.SUCCEEDED, ensureWork().single().state)
    }

    @Test
    fun ensureServiceWorkStopsAFreeUsersVpn() {
        launch()
        tapConnect()
        assertEquals(State.Connected, home.state)
        runEnsureWork()
        // The free user's VPN was stopped and the button was reset.
        assertEquals(State.Stopped, home.state)
        assertEquals(VPN_BTN_STATUS_OPEN, vm.btnStatus.get())
    }

    @Test
    fun ensureServiceWorkLeavesAUserWhoBecameAMemberConnected() {
        launch()
        tapConnect()
        // The user becomes a member between connecting and the work's run.
        SpUtils.putBoolean("SKIP_CHECK", true)
        runEnsureWork()
        assertEquals(State.Connected, home.state)
    }

    @Test
    fun emptyServerListGivesFreeUsersThePlaceholderProfile_membersKeepTheirs() {
        // As a member, and with both the server list and the backup list empty, start-up leaves
        // exactly one saved profile.
        SpUtils.putBoolean("SKIP_CHECK", true)
        ApiServer.setProxies("""{"servers": [], "backup": []}""")
        launch()
        val saved = ProfileManager.getAllProfiles()
        assertEquals(1, saved!!.size)

        // The user is a free user again before the tap.
        SpUtils.putBoolean("SKIP_CHECK", false)
        tapConnect()
        // As the code writes it: a new profile (id 0) beside the saved one, and no VPN started.
        assertEquals(saved + Profile(0, "127.168.1.1", 8888, "123", "aes-256-gcm"), ProfileManager.getAllProfiles())
        assertEquals(State.Idle, home.state)
    }

    @Test
    fun vipBuyRefreshesTheProxyListWithoutConnecting() {
        launch()
        proxies("10.0.0.5")
        // postValue is delivered on the main looper, which settle runs.
        eventViewModel.vipBuy.postValue(true)
        StartApp.settle()
        assertEquals(listOf(Profile(1, "10.0.0.5", 9000, "pw", "chacha20-ietf-poly1305")), ProfileManager.getAllProfiles())
        // The refresh only saves the new list; the VPN and the button stay as they were.
        assertEquals(State.Idle, home.state)
        assertEquals(VPN_BTN_STATUS_OPEN, vm.btnStatus.get())
    }
}
