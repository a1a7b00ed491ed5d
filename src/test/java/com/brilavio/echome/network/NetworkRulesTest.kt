/*
 * Tests the network layer through ApiClient's real client against a local MockWebServer. The
 * stored config chooses the base URL, and a blank or malformed config sends calls to a default
 * host that doesn't resolve. An envelope status other than 200 becomes ApiBusinessException. A 401
 * leads to one refresh and a retry, or, if the refresh fails, to a cleared session.
 */
package com.brilavio.echome.network

import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.UnknownHostException

/** The rules the network layer rests on, through ApiClient's own client against a local server. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {
    private val server = MockWebServer()
    private val api get() = ApiClient.create(ApiService::class.java)
    private val user = """{"status":200,"msg":"ok","data":{"uid":"u1","username":"Ann"}}"""

    @Before
    fun setUp() {
        server.start()
        // Each test starts pointed at this server's root, so call paths are served beneath it.
        storeConfig("""{"api":{"primary":"${server.url("/")}"}}""")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun storeConfig(config: String) {
        Prefs.sp.edit().putString("app_remote_config_json", config).commit()
        // Without clearing this field, AppRemoteConfig would keep the config it parsed earlier.
        AppRemoteConfig::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(AppRemoteConfig, null)
    }

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Replaces the response queue with a rule, for replies that depend on the path or a header.
     */
    private fun serve(route: (RecordedRequest) -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = route(request)
        }
    }

    @Test
    fun storedConfigRedirectsCallsAndABlankOrInvalidOneLeavesThemAlone() = runBlocking {
        server.enqueue(json(user))
        assertEquals("Ann", api.getUserInfo().data?.username)
        assertEquals("/api/v1/userinfo", server.takeRequest().path)

        // An empty config and one whose primary isn't a URL both fall back to the default host
        // instead of reaching the local server.
        for (config in listOf("", "{\"api\":{\"primary\":\"not a url\"}}")) {
            storeConfig(config)
            try {
                api.getUserInfo()
                fail("reached a server for config '$config'")
            } catch (e: UnknownHostException) {
                assertTrue(e.message.orEmpty().contains("api.service.example"))
            }
        }
        // Only the first call arrived here; neither fallback call did.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aNon200StatusInTheEnvelopeBecomesABusinessError() = runBlocking {
        // The HTTP code is 200; only the envelope's status marks the error, and its msg becomes
        // the exception message.
        server.enqueue(json("""{"status":4003,"msg":"余额不足"}"""))
        try {
            api.getUserInfo()
            fail("no error")
        } catch (e: ApiBusinessException) {
            assertEquals(4003, e.status)
            assertEquals("余额不足", e.message)
        }
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRetried() = runBlocking {
        Prefs.sp.edit().putString("token", "old").commit()
        // Trace: the first call with old gets the 401 envelope, the refresh (still sent with old)
        // returns new, and the retry with new gets the user, so there are three requests carrying
        // old, old, new.
        serve { r ->
            when {
                r.path == "/api/v1/refresh" ->
                    json("""{"status":200,"data":{"token":"new","user":{"uid":"u1","username":"Ann"}}}""")
                r.getHeader("Authorization") == "Bearer new" -> json(user)
                else -> json("""{"status":401,"msg":"token expired"}""")
            }
        }
        assertEquals("Ann", api.getUserInfo().data?.username)
        assertEquals("new", Prefs.sp.getString("token", ""))
        assertEquals(listOf("Bearer old", "Bearer old", "Bearer new"),
            List(3) { server.takeRequest().getHeader("Authorization") })
    }

    @Test
    fun aFailedRefreshLogsOut() = runBlocking {
        Prefs.sp.edit().putString("token", "old").putString("user_id", "u1").commit()
        // Every reply, refresh included, is HTTP 401: the call and one refresh make two requests,
        // then token and user_id are cleared and AuthExpiredException is thrown.
        serve { json("""{"status":401,"msg":"unauthorized"}""", 401) }
        try {
            api.getUserInfo()
            fail("no error")
        } catch (e: AuthExpiredException) {
            assertEquals("", Prefs.sp.getString("token", ""))
            assertEquals("", Prefs.sp.getString("user_id", ""))
        }
        assertEquals(2, server.requestCount)
    }
}
