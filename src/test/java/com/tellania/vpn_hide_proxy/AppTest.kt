package com.tellania.vpn_hide_proxy

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the tests: each test gets a new App from Robolectric, in one process, so the default
 * EventBus that App.onCreate installs is dropped after each test, as a new process would have it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun dropDefaultEventBus() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
