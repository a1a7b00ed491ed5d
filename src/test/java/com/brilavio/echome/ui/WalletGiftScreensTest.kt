/*
 * Runs the wallet and gift screens through Robolectric against a stub backend: each test signs in
 * a fresh user, and results are checked through the wallet API. Orders are paid through the stub's
 * payOrder, and the pay screen learns the outcome from a PAY_RESULT broadcast, so the test pays
 * the order first and sends the broadcast after. One test rewrites the stored remote config to
 * turn payments off. Another buys coins and opens a session so it can send a gift, then follows
 * that gift into the records and cabinet screens.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.useStub
import com.brilavio.echome.signIn
import com.brilavio.echome.settle
import com.brilavio.echome.visibleTexts
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.WalletPaymentCreateRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Wallet and gift screens against the stub backend: coins and pay order, check-in, gift shop and records. */
@RunWith(AppTestRunner::class)
class WalletGiftScreensTest {
    /**
     * Each test instance starts its own stub; it serves as the API host and marks orders as paid.
     */
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
        signIn(stub, "13800000002")
    }

    @Test
    fun coinScreenPaysOnlyAfterTheTestPaysTheOrder() {
        val before = runBlocking { api.getWalletCoinBalance().data!! }
        val coin = Robolectric.buildActivity(CoinActivity::class.java).setup().get().also { settle() }
        // The shop lists four SKUs; btnPay without tapping one opens PayOrderActivity for a
        // result, with a 60-coin order.
        assertEquals(4, coin.findViewById<RecyclerView>(R.id.rvSkus).adapter!!.itemCount)
        assertEquals("$before", coin.findViewById<TextView>(R.id.tvBalance).text.toString())
        coin.findViewById<View>(R.id.btnPay).performClick()
        val intent = shadowOf(coin).nextStartedActivityForResult.intent
        assertEquals(PayOrderActivity::class.java.name, intent.component!!.className)

        val pay = Robolectric.buildActivity(PayOrderActivity::class.java, intent).setup().get().also { settle() }
        assertTrue(visibleTexts(pay.window.decorView).any { it.contains("60") })
        pay.findViewById<View>(R.id.cardWechat).performClick()
        pay.findViewById<View>(R.id.btnConfirm).performClick()
        settle()
        // Reads the private currentOrderId by reflection, because only the activity holds the
        // order id.
        val oid = PayOrderActivity::class.java.getDeclaredField("currentOrderId").apply { isAccessible = true }.get(pay) as String
        assertFalse(pay.isFinishing)
        // Confirming only creates the order: the screen stays open and the balance is unchanged
        // until the order is paid.
        assertEquals(before, runBlocking { api.getWalletCoinBalance().data })

        assertTrue(stub.payOrder(oid))
        // The broadcast is limited to the app's package and carries channel wechat with code 0; it
        // is sent after payOrder, so the screen finds the order paid.
        pay.sendBroadcast(Intent("com.brilavio.echome.action.PAY_RESULT").setPackage(pay.packageName)
            .putExtra("channel", "wechat").putExtra("code", 0))
        settle()
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertEquals(before + 60, runBlocking { api.getWalletCoinBalance().data })
    }

    @Test
    fun rechargeWithPaymentsOffSaysSoAndOpensNothing() {
        // The stored remote config turns review mode on with payments_enabled false, and its API
        // primary still points at the stub.
        Prefs.sp.edit().putString("app_remote_config_json", """{"api":{"primary":"${stub.baseUrl()}"},"review_mode":{"enabled":true,""" +
            """"target_versions":["1.2.4"],"rules":{"payments_enabled":false}}}""").commit()
        // Clears AppRemoteConfig's private cached field by reflection, so the next read parses the
        // JSON just stored instead of an earlier copy.
        AppRemoteConfig::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(AppRemoteConfig, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
        main.findViewById<View>(R.id.tab_profile_container).performClick()
        settle()
        main.findViewById<View>(R.id.btn_recharge).performClick()
        settle()
        assertEquals("暂不支持充值", ShadowToast.getTextOfLatestToast())
        // Recharge only shows a toast and starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun checkinClaimsTodayAndShowsTheReward() {
        val before = runBlocking { api.getWalletCoinBalance().data!! }
        val a = Robolectric.buildActivity(CheckinActivity::class.java).setup().get().also { settle() }
        // The check-in strip holds 13 day views.
        assertEquals(13, a.findViewById<ViewGroup>(R.id.ll_days).childCount)
        a.findViewById<View>(R.id.btn_claim).performClick()
        settle(40)
        // After the claim, the reward dialog appears under the tag checkin_reward; confirming it
        // shows the after-claim layout.
        val dialog = a.supportFragmentManager.findFragmentByTag("checkin_reward") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_after_claim).visibility)
        // The reward is measured as the change in balance, so the test does not depend on which
        // day's reward the stub gives.
        val coins = runBlocking { api.getWalletCoinBalance().data!! } - before
        assertTrue(coins > 0)
        assertEquals("$coins", a.findViewById<TextView>(R.id.tv_reward_amount_claimed).text.toString())
    }

    @Test
    fun giftShopSendsAGiftThatTheRecordsList() {
        val sid = runBlocking {
            // Buys 60 coins through a paid order so the user can afford a gift, then opens a
            // session to send it in.
            val order = api.createWalletPayment(WalletPaymentCreateRequest("coin_60", "alipay")).data!!
            stub.payOrder(order.order_id!!)
            val character = api.getCharacters(1, 1).data!!.content.first()
            api.createChatSession(CreateSessionRequest(character.cid)).data!!.session_id
        }
        val shop = Robolectric.buildActivity(GiftShopActivity::class.java, Intent().putExtra("sid", sid)).setup().get().also { settle() }
        assertEquals("${runBlocking { api.getWalletCoinBalance().data }}", shop.findViewById<TextView>(R.id.tvCoinCount).text.toString())
        // The gifts sit in nested lists: the first child of rvGifts holds a RecyclerView, and its
        // first item is the gift that is sent.
        val page = (shop.findViewById<RecyclerView>(R.id.rvGifts).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        val first = page.getChildAt(0)
        val giftName = first.findViewById<TextView>(R.id.tvGiftName).text.toString()
        first.performClick()
        shop.findViewById<View>(R.id.btnSendGift).performClick()
        settle(60)
        assertTrue(shop.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(shop).resultCode)

        val records = Robolectric.buildActivity(GiftRecordsActivity::class.java).setup().get().also { settle() }
        // The sent gift appears in the default records tab but not under tabReceived.
        assertTrue(visibleTexts(records.window.decorView).contains(giftName))
        records.findViewById<View>(R.id.tabReceived).performClick()
        settle(5)
        assertFalse(visibleTexts(records.window.decorView).contains(giftName))

        val cabinet = Robolectric.buildActivity(GiftCabinetActivity::class.java).setup().get().also { settle() }
        // The cabinet counts the one gift sent.
        assertTrue(visibleTexts(cabinet.window.decorView).contains("送出 1"))
    }
}
