/*
 * Drives the settings, teen mode and delete-account screens with Robolectric against a stub
 * server, after each test marks privacy as agreed and signs in. Each test builds its activity and
 * clicks through to a confirmation dialog or a server call. It then checks either the token left
 * in Prefs or what the stub reports back through ApiService.
 */
package com.brilavio.echome.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.useStub
import com.brilavio.echome.signIn
import com.brilavio.echome.settle
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class AccountScreensTest {
    private val stub = StubServer.start()
    /**
     * A getter, so ApiClient.create runs again on every read instead of once per test.
     */
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
        // commit writes synchronously, so the flag is stored before signIn and before any screen
        // is built.
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
        signIn(stub, "13800000001")
    }

    private fun confirm(a: androidx.fragment.app.FragmentActivity) {
        // Takes the most recently added DialogFragment. last throws if no dialog fragment is
        // showing, and requireDialog throws if the fragment has no dialog.
        val d = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        d.requireDialog().findViewById<View>(R.id.btnPositive).performClick()
        settle()
    }

    @Test
    fun settingsShowsPhoneAndLogsOut() {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { settle() }
        // The bound phone keeps its first three and last four digits and masks the middle four.
        assertEquals("138****0001", a.findViewById<TextView>(R.id.tv_bind_phone).text.toString())
        a.findViewById<View>(R.id.btn_logout).performClick()
        settle(5)
        confirm(a)
        // The default and the elvis both give an empty string, so a removed token and an emptied
        // token both pass here.
        assertEquals("", Prefs.sp.getString("token", "") ?: "")
    }

    @Test
    fun teenModeEnables() {
        val a = Robolectric.buildActivity(TeenModeActivity::class.java).setup().get().also { settle() }
        a.findViewById<View>(R.id.btnPrimary).performClick()
        settle(5)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.pageSetPwd).visibility)
        // The hidden editor that takes the typed digits covers the code boxes.
        val code = a.findViewById<ViewGroup>(R.id.vSetPwd)
        assertTrue(code.width > 0)
        assertEquals(code.width, code.getChildAt(0).width)
        // The companion callbacks are called directly with the code and its repeat instead of
        // typing digits into the hidden editor.
        TeenModeActivity.onSetPasswordComplete(a, "1234")
        TeenModeActivity.onConfirmPasswordComplete(a, "1234")
        settle()
        // The stub's teen status shows that enabling reached the server. The primary button then
        // offers to turn the mode off.
        assertTrue(runBlocking { api.getTeenStatus().data!!.enabled })
        assertEquals("关闭青少年模式", a.findViewById<TextView>(R.id.btnPrimaryText).text.toString())
    }

    @Test
    fun deleteAccountDeletes() {
        val a = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get().also { settle() }
        a.findViewById<View>(R.id.btn_delete).performClick()
        settle(5)
        confirm(a)
        // Unlike the logout test, the default here is "x", so this passes only while the token key
        // is still present with an empty value.
        assertEquals("", Prefs.sp.getString("token", "x"))
    }
}
