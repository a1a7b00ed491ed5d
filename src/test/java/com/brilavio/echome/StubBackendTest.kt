/*
 * Drives the app's ApiService against the stub backend: sign-in with a wrong code refused first,
 * reading user info and characters, and a scene session stream. Before each test, setUp resets the
 * stub and makes the main dispatcher unconfined.
 */
package com.brilavio.echome

import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.SceneSessionStreamResult
import com.brilavio.echome.network.createSceneSessionStream
import com.brilavio.echome.network.model.LoginRequest
import com.brilavio.echome.network.model.SmsCodeRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The app's own ApiService, built by ApiClient and pointed by its setting, against the stub backend. */
@RunWith(AppTestRunner::class)
class StubBackendTest {
    private val stub = StubServer.start()
    /**
     * A getter, so each use asks ApiClient again after the base URL has been changed.
     */
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
        // Unconfined runs work dispatched to Main at once on the calling thread, with no looper to
        // pump.
        Dispatchers.setMain(Dispatchers.Unconfined)
    }

    private fun signIn() = runBlocking {
        api.sendSmsCode(SmsCodeRequest("13800000000", "login"))
        val code = stub.lastSmsCode("13800000000")
        try {
            // This code always differs from the real one: 111111 when the stub sent 000000,
            // otherwise 000000.
            api.login(LoginRequest("phone", "13800000000", if (code == "000000") "111111" else "000000"))
            fail("a wrong code signed in")
        } catch (_: ApiBusinessException) {
        }
        val login = api.login(LoginRequest("phone", "13800000000", code)).data!!
        // Stored so the calls that follow in the test carry the new token.
        Prefs.sp.edit().putString("token", login.token).commit()
        login
    }

    @Test
    fun signsInAndReadsUserInfoAndCharacters() = runBlocking {
        val login = signIn()
        assertEquals(login.user.uid, api.getUserInfo().data?.uid)
        assertTrue(api.getCharacters(1, 10).data!!.content.isNotEmpty())
    }

    @Test
    fun sceneSessionStreamDeliversItsEvents() = runBlocking {
        signIn()
        val character = api.getCharacters(1, 1).data!!.content.first()
        val scenario = api.getScenerios(1, 10).data!!.content.first()
        val events = mutableListOf<SceneSessionStreamResult>()
        // The events are checked right after, so this relies on all of them arriving before the
        // call returns.
        createSceneSessionStream(character.cid, scenario.sid) { events += it }
        assertTrue(events.toString(), events.any { it is SceneSessionStreamResult.SessionCreated })
        assertTrue(events.none { it is SceneSessionStreamResult.Error })
    }
}
