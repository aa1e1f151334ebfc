/*
 * Checks that start-up sign-in stores a token, looks up the advertising id only when none is
 * stored, and posts appLogin only after the token exists. onAppLogin records the stored token and
 * GAID each time appLogin emits. It is registered in @Before after the server's user is forgotten,
 * and it is removed in @After together with the shadow's id. launchUserTab takes the id that the
 * advertising client shadow returns, with null standing for a device without Play services.
 */
package com.tellania.vpn_hide_proxy.ui.main

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvinix.common.android.utils.DeviceUtils
import com.lorvinix.common.android.utils.SpUtils
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.StartApp
import com.tellania.vpn_hide_proxy.appViewModel
import com.tellania.vpn_hide_proxy.ui.user.ShadowAdvertisingIdClient
import com.tellania.vpn_hide_proxy.ui.user.forgetServerUser
import com.tellania.vpn_hide_proxy.ui.user.launchUserTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.servers.ApiServer

/** Sign-in on start, the advertising id lookup and appLogin. */
class SignInTest : AppTest() {
    /** The stored token and GAID at each appLogin. */
    private val posts = mutableListOf<Pair<String?, String?>>()
    private val onAppLogin = Observer<Boolean> { posts += SpUtils.getString(SpUtils.TOKEN, "") to SpUtils.getString(SpUtils.GAID, "") }

    @Before
    fun observeAppLogin() {
        forgetServerUser()
        appViewModel.appLogin.observeForever(onAppLogin)
    }

    @After
    fun stopObserving() {
        appViewModel.appLogin.removeObserver(onAppLogin)
        ShadowAdvertisingIdClient.id = null
        forgetServerUser()
    }

    /**
     * Reads the stored token and fails the test when it is empty.
     */
    private fun token() = SpUtils.getString(SpUtils.TOKEN, "")!!.also { assertTrue(it.isNotEmpty()) }

    @Test
    fun signInStoresTheTokenAndTheAdvertisingIdThenPostsAppLogin() {
        // The stub server gives this device's account 3 tickets before sign-in.
        ApiServer.giveTickets(DeviceUtils.UDID, 3)
        val (_, user) = launchUserTab("gaid-of-this-device")
        assertEquals("gaid-of-this-device", SpUtils.getString(SpUtils.GAID, ""))
        assertTrue(posts.toString(), (token() to "gaid-of-this-device") in posts)
        // The session is signed in as this device: its account has the tickets given to its id.
        user.mBinding.userToolbar.getChildAt(1).performClick()
        StartApp.settle()
        assertEquals("3", (user.mBinding.ticketLl.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun withoutPlayServicesNoAdvertisingIdIsStoredAndAppLoginStillPosted() {
        launchUserTab(null)
        // With no advertising id, GAID stays at its empty default, yet appLogin still follows the
        // stored token.
        assertEquals("", SpUtils.getString(SpUtils.GAID, ""))
        assertTrue(posts.toString(), (token() to "") in posts)
    }

    @Test
    fun aStoredAdvertisingIdIsKept() {
        SpUtils.put(SpUtils.GAID, "known-gaid")
        launchUserTab("another-gaid")
        // The stored id is not replaced by the one the lookup returns.
        assertEquals("known-gaid", SpUtils.getString(SpUtils.GAID, ""))
        assertTrue(posts.toString(), (token() to "known-gaid") in posts)
        // appLogin follows sign-in: none is posted before the token is stored.
        assertTrue(posts.toString(), posts.all { it.first!!.isNotEmpty() })
    }
}
