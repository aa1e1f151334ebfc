/*
 * Robolectric tests of the user tab: the uid copy, the account state after appLogin and refresh,
 * validity taken from store records, using a monthly ticket, plan lists per tab and after
 * recreation, a purchase through the billing stub, and reporting owned purchases. Several tests
 * share process-wide state: ShadowAdvertisingIdClient.id, saved SpUtils values, ApiServer's static
 * USERS map and BillingClient's static test hooks. newUserAndUnpaidBilling resets these before and
 * after each test. A test launches through launchUserTab, changes the server through ApiServer or
 * the store endpoint, then refreshes or posts appLogin and reads the views by child index. Store
 * records are written and read over HTTP at UrlConfig.REST_URL_SERVER's test path.
 */
package com.tellania.vpn_hide_proxy.ui.user

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvinix.common.android.utils.DeviceUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.tellania.vpn_hide_proxy.appViewModel
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.StartApp
import com.tellania.vpn_hide_proxy.ui.main.MainActivity
import com.tellania.vpn_hide_proxy.ui.vip.UserVipFragment
import com.tellania.vpn_hide_proxy.widget.LottieLoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.servers.ApiServer
import stubs.servers.StubServers
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/** Play services' advertising id as the tests set it: [id], or Play services missing when null. */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        var id: String? = null

        /**
         * With id null, this throws Play services' not-available exception instead of returning.
         * Otherwise it returns id with ad tracking not limited.
         */
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info =
            AdvertisingIdClient.Info(id ?: throw GooglePlayServicesNotAvailableException(9), false)
    }
}

/** Launches the app (as a new install of this device, advertising id [gaid]); returns its user tab. */
internal fun launchUserTab(gaid: String?): Pair<MainActivity, UserFragment> {
    // Set before launching, so that anything read during the launch sees it.
    ShadowAdvertisingIdClient.id = gaid
    // One process keeps one device id: the id DeviceUtils signed in with is the one saved.
    SpUtils.put(SpUtils.UID, DeviceUtils.UDID)
    val main = StartApp.launch() as MainActivity
    // single() throws unless exactly one UserFragment is attached.
    return main to main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
}

/** Drops the stand-in server's account of this device, so each test starts as a new user. */
internal fun forgetServerUser() {
    // USERS is a private static map keyed by device id. Reflection reaches it, and the unchecked
    // cast lets an entry be removed.
    @Suppress("UNCHECKED_CAST")
    (ApiServer::class.java.getDeclaredField("USERS").apply { isAccessible = true }.get(null) as MutableMap<String, Any>)
        .remove(DeviceUtils.UDID)
}

/**
 * Uses the default locale and time zone, the same ones the tab's own dates are compared against.
 */
internal fun day(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis)

/**
 * 86,400,000 ms as a Long. 30 * DAY is 2,592,000,000, past Int's 2,147,483,647, so the L keeps the
 * products from overflowing.
 */
private const val DAY = 24 * 3600 * 1000L

/** The user tab. */
class UserTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var user: UserFragment
    /**
     * These views are picked by child position in their layouts, so reordering a layout breaks
     * these getters, not the app.
     */
    private val status get() = user.mBinding.vipLl.getChildAt(1) as TextView
    private val tickets get() = user.mBinding.ticketLl.getChildAt(1) as TextView
    private val useTicket get() = user.mBinding.ticketLl.getChildAt(2) as TextView
    private val gift get() = user.mBinding.ticketLl.getChildAt(3) as TextView
    /**
     * The buy button is taken as the root layout's last child.
     */
    private val purchase get() = (user.mBinding.root as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    /**
     * Runs after each test as well, so a test's user, purchases and advertising id don't reach
     * test classes that run later.
     */
    @Before
    @After
    fun newUserAndUnpaidBilling() {
        forgetServerUser()
        BillingClient.testPurchases.clear()
        BillingClient.testBuyOnFlow = false
        ShadowAdvertisingIdClient.id = null
    }

    private fun launch(gaid: String? = null) {
        launchUserTab(gaid).let { main = it.first; user = it.second }
    }

    private fun click(view: View) {
        view.performClick()
        StartApp.settle()
    }

    /**
     * Posts appLogin as MainViewModel does after sign-in. Its own posts may come before the tab
     * observes (the user tab is built after the first layout), so the tests post it again;
     * SignInTest checks MainViewModel's posts.
     */
    private fun appLogin() {
        appViewModel.appLogin.postValue(true)
        StartApp.settle()
    }

    /**
     * The refresh control is the toolbar's child at index 1.
     */
    private fun refresh() = click(user.mBinding.userToolbar.getChildAt(1))

    private fun shownAnimation(file: String) {
        val lottie = (ShadowDialog.getLatestDialog() as LottieLoadingDialog).findViewById<LottieAnimationView>(R.id.lav_loading)!!
        // Two loads of one asset are different objects whose toString() carries an @hex identity
        // hash. Stripping it compares content only, with the file name as the failure message.
        val plain = { c: Any? -> c.toString().replace(Regex("@[0-9a-f]+"), "") }
        assertEquals(file, plain(LottieCompositionFactory.fromAssetSync(main, file).value), plain(lottie.composition))
    }

    private fun storeRecords(gaid: String): JsonArray {
        // The query is a JSON filter on gaid, URL-encoded so its braces and quotes survive in the
        // query string.
        val q = URLEncoder.encode("{\"gaid\":\"$gaid\"}", "UTF-8")
        val url = URL("${UrlConfig.REST_URL_SERVER}test?q=$q&apikey=${UrlConfig.X_API_KEY}")
        // readText issues a GET; the response must be a JSON array of the records matching the
        // filter.
        return JsonParser.parseString(url.readText()).asJsonArray
    }

    private fun storeRecord(gaid: String, validTill: String) {
        val record = JsonObject().apply {
            // install_date and valid_till both get validTill. The tests read back only the
            // validity that results.
            addProperty("gaid", gaid); addProperty("install_date", validTill); addProperty("is_premium", "true")
            addProperty("premium_product", "com.abs.ladder.monthly"); addProperty("valid_till", validTill)
        }
        val http = URL("${UrlConfig.REST_URL_SERVER}test?apikey=${UrlConfig.X_API_KEY}").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(record.toString().toByteArray()) }
        // A POST that does not answer 201 Created fails the test here, before any launch.
        assertEquals(201, http.responseCode)
    }

    @Test
    fun uidIsShownAndATapCopiesIt() {
        launch()
        val uid = user.mBinding.uidLl.getChildAt(1) as TextView
        assertEquals(DeviceUtils.UDID, uid.text.toString())
        click(user.mBinding.uidLl.getChildAt(2))
        val clip = main.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(DeviceUtils.UDID, clip.getItemAt(0).text.toString())
        assertEquals(main.getString(R.string.uid_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountStateOnAppLoginAndOnRefresh() {
        launch()
        appLogin()
        assertEquals(main.getString(R.string.be_member), status.text.toString())
        assertEquals("0", tickets.text.toString())
        // With 0 tickets, the use and gift actions take the useless colour; once tickets exist
        // they take the theme colour.
        assertEquals(main.getColor(R.color.useless_color), useTicket.currentTextColor)
        assertEquals(main.getColor(R.color.useless_color), gift.currentTextColor)

        ApiServer.giveMembership(DeviceUtils.UDID, 30)
        ApiServer.giveTickets(DeviceUtils.UDID, 2)
        refresh()
        // Example: a 30-day membership shows valid_date formatted with today's date plus 30 * DAY.
        assertEquals(main.getString(R.string.valid_date, day(System.currentTimeMillis() + 30 * DAY)), status.text.toString())
        assertEquals("2", tickets.text.toString())
        assertEquals(main.getColor(R.color.color_theme), useTicket.currentTextColor)
        assertEquals(main.getColor(R.color.color_theme), gift.currentTextColor)
        // VIP_STATUS is saved as 2 for an active membership; an expired one saves 1.
        assertEquals(2, SpUtils.getInt(SpUtils.VIP_STATUS, 0))
        shownAnimation("loading_success.json")
    }

    @Test
    fun anExpiredMembershipAndAFailedRefresh() {
        launch()
        ApiServer.giveMembership(DeviceUtils.UDID, -1)
        refresh()
        // A membership of -1 days ended yesterday, so the expected text uses now minus one DAY.
        val expired = main.getString(R.string.expired_date, day(System.currentTimeMillis() - DAY))
        assertEquals(expired, status.text.toString())
        assertEquals(1, SpUtils.getInt(SpUtils.VIP_STATUS, 0))

        StubServers.stop()
        // The finally restarts the servers even when refresh throws, so later tests still have
        // them.
        try {
            refresh()
        } finally {
            StubServers.start()
        }
        shownAnimation("loading_failed.json")
        // A failed refresh leaves the last known status in place.
        assertEquals(expired, status.text.toString())
    }

    @Test
    fun storeRecordsOfAKnownGaidCanExtendValidity() {
        // A fresh random gaid cannot match a record stored by another test or run.
        val gaid = UUID.randomUUID().toString()
        val recorded = day(System.currentTimeMillis() + 60 * DAY)
        storeRecord(gaid, recorded)
        launch(gaid)
        appLogin()
        assertEquals(main.getString(R.string.valid_date, recorded), status.text.toString())
        assertEquals(2, SpUtils.getInt(SpUtils.VIP_STATUS, 0))

        // A membership on the server that lasts longer than the record wins.
        ApiServer.giveMembership(DeviceUtils.UDID, 90)
        refresh()
        assertEquals(main.getString(R.string.valid_date, day(System.currentTimeMillis() + 90 * DAY)), status.text.toString())
    }

    @Test
    fun aMonthlyTicketIsUsedOrRefused() {
        launch()
        ApiServer.giveTickets(DeviceUtils.UDID, 1)
        // One ticket gives 30 days of membership and drops the count to 0. The second tap, with
        // none left, only shows a refusal toast.
        click(useTicket)
        assertEquals(main.getString(R.string.monthly_ticket_used), ShadowToast.getTextOfLatestToast())
        assertEquals("0", tickets.text.toString())
        assertEquals(main.getString(R.string.valid_date, day(System.currentTimeMillis() + 30 * DAY)), status.text.toString())

        click(useTicket)
        assertEquals("No monthly ticket left", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Picks the plan fragment whose view model pos equals type: 0 holds the trial plan and 1 the
     * membership plans in these tests.
     */
    private fun plans(type: Int): RecyclerView = user.childFragmentManager.fragments.filterIsInstance<UserVipFragment>()
        .single { it.mViewModel.pos.get() == type }.mBinding.vipRv

    /**
     * Every child of a plan item is cast to TextView, so a non-text child throws here.
     */
    private fun texts(item: View) = (item as ViewGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView) } }

    private fun shownTexts() = main.window.decorView.let { StartApp.draw(it); StartApp.shownTexts(it) }

    /** Selects the Membership tab and checks that its three plans are shown, in order. */
    private fun membershipPlansShown() {
        user.mBinding.tabLayout.getTabAt(1)!!.select()
        StartApp.settle()
        val names = listOf("Monthly", "Quarterly", "Yearly")
        // Only the three names pass the filter, so the equality checks order and that each name
        // appears exactly once.
        assertEquals(names, shownTexts().filter { it in names })
    }

    @Test
    fun plansListedByTabAndATapSelectsThePlanToBuy() {
        launch()
        showTab(R.id.bbn_item2)
        val trial = listOf(main.getString(R.string.trial), "3 ${main.getString(R.string.days)}", "0.99", "1.99")
        // indexOfSubList needs the trial label, its day count and both prices to be adjacent and
        // in this order among the shown texts.
        assertTrue(java.util.Collections.indexOfSubList(shownTexts(), trial) >= 0)
        assertTrue(texts(plans(0).getChildAt(0))[3].paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        membershipPlansShown()
        val member = plans(1)
        assertEquals(View.GONE, texts(member.getChildAt(2))[3].visibility)
        // vipBuyMap maps tab position to the product a buy would use. It starts at the 3-day
        // product for 0 and the monthly one for 1.
        val buy = eventViewModel.vipBuyMap.get()!!
        assertEquals("com.abs.ladder.3days", buy[0]!!.productId)
        assertEquals("com.abs.ladder.monthly", buy[1]!!.productId)
        assertEquals(main.getColor(R.color.flow_up), texts(member.getChildAt(0))[0].currentTextColor)

        // Tapping the second membership item moves both the product for tab 1 and the flow_up
        // highlight to it.
        click(member.getChildAt(1))
        assertEquals("com.abs.ladder.quarterly", buy[1]!!.productId)
        assertEquals(main.getColor(R.color.flow_up), texts(member.getChildAt(1))[0].currentTextColor)
        assertNotEquals(main.getColor(R.color.flow_up), texts(member.getChildAt(0))[0].currentTextColor)
    }

    @Test
    fun plansAreShownAgainWhenTheScreenIsRecreated() {
        launch()
        // The main screen as the device rotates: recreated from its saved state.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        StartApp.settle()
        main = screen.get()
        showTab(R.id.bbn_item2)
        screen.recreate()
        StartApp.settle()
        main = screen.get()
        // recreate() makes new fragment instances, so the user tab is looked up again.
        user = main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        showTab(R.id.bbn_item2)
        membershipPlansShown()
    }

    @Test
    fun purchaseUnpaidThenBoughtAndConsumed() {
        launch()
        // Stays null unless buyFinished emits.
        var finished: Boolean? = null
        eventViewModel.buyFinished.observe(main) { finished = it }
        user.mBinding.tabLayout.getTabAt(1)!!.select()
        // testBuyOnFlow is still false, so the billing stub cancels the flow. The test expects a
        // toast and no buyFinished.
        click(purchase)
        assertEquals(main.getString(R.string.cancelled_payment), ShadowToast.getTextOfLatestToast())
        assertEquals(null, finished)

        // From here, each launched flow buys its product and reports it as purchased.
        BillingClient.testBuyOnFlow = true
        ApiServer.giveTickets(DeviceUtils.UDID, 1)
        click(purchase)
        assertEquals(true, finished)
        // The bought purchase was consumed, which removes it from the stub's owned list.
        assertTrue(BillingClient.testPurchases.isEmpty())
        assertEquals("1", tickets.text.toString())
    }

    private fun showTab(item: Int) {
        main.mBinding.mainNavigation.selectedItemId = item
        StartApp.settle()
    }

    @Test
    fun onResumeOwnedItemsAreReportedToTheStore() {
        val gaid = UUID.randomUUID().toString()
        launch(gaid)
        var vipBuy = false
        eventViewModel.vipBuy.observe(main) { vipBuy = it }
        // Parsed in the default time zone, matching how the reported install_date is formatted.
        val bought = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2026-01-10")!!.time
        BillingClient.testPurchases.add(Purchase("com.abs.ladder.monthly", "token", bought, Purchase.PurchaseState.PURCHASED))
        showTab(R.id.bbn_item2)
        // Reporting an owned item saves SKIP_CHECK as true and posts vipBuy.
        assertTrue(SpUtils.getBoolean(SpUtils.SKIP_CHECK, false) == true)
        assertTrue(vipBuy)
        assertEquals(main.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast())
        val record = storeRecords(gaid).single().asJsonObject
        // valid_till is 30 days after install_date.
        assertEquals(listOf("2026-01-10", "true", "com.abs.ladder.monthly", "2026-02-09"),
            listOf("install_date", "is_premium", "premium_product", "valid_till").map { record[it].asString })

        // Reported again on the next resume: valid_till goes on from the stored record.
        showTab(R.id.bbn_item1)
        showTab(R.id.bbn_item2)
        // The second report adds 30 days to the stored valid_till rather than to the purchase
        // time.
        assertEquals("2026-03-11", storeRecords(gaid).last().asJsonObject["valid_till"].asString)
    }
}
