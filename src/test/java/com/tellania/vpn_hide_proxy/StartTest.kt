package com.tellania.vpn_hide_proxy

import com.tellania.vpn_hide_proxy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The splash routes to main, which shows its home page and the navigation. */
class StartTest : AppTest() {
    @Test
    fun splashOpensMainOnItsHomeTab() {
        val main = StartApp.launch() as MainActivity
        assertEquals("0", main.index)
        assertEquals(0, main.mBinding.mainPager.currentItem)
        val menu = main.mBinding.mainNavigation.menu
        assertEquals(listOf(true, true, true, false), (0 until menu.size()).map { menu.getItem(it).isVisible })
        assertEquals(R.id.bbn_item1, main.mBinding.mainNavigation.selectedItemId)
    }
}
