/*
 * Checks the HS session through the app's Retrofit services against the stub servers. The first
 * good reply stores SESSION_ID, ROOT_SECRET and AES_KEY in SpUtils, later requests reuse them, and
 * an error reply or an undecodable reply clears all three. Each test starts the stub servers and
 * resets the HSCrypto encoder, so no session carries over from an earlier test. The last test also
 * runs a local HTTP server to see what the interceptors send to the API path on another port, and
 * what they send to any other host.
 */
package com.tellania.vpn_hide_proxy.network

import com.google.gson.JsonParser
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.lorvinix.common.android.vpn.crypto.HSCrypto
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.tellania.vpn_hide_proxy.AppTest
import com.tellania.vpn_hide_proxy.data.LoginInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.servers.StubServers
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64

/** The HS session, through the app's Retrofit services and interceptors. */
class HsSessionTest : AppTest() {
    @Before
    fun freshSession() {
        StubServers.start()
        HSCrypto.instance.resetEncoder()
    }

    /**
     * Reads the three stored session values in a fixed order, each falling back to the default
     * given here when absent, so the tests can compare against a list of empty strings.
     */
    private fun stored() = listOf("SESSION_ID", "ROOT_SECRET", "AES_KEY").map { SpUtils.getString(it, "")!! }

    @Test
    fun anErrorFreeReplyIsDecodedAndSavesTheSessionThatLaterRequestsResume() = runBlocking {
        val login = apiService.login(LoginInfo("3.0.1", "d", "p", "abi", "uuid", "m", "android", "15", "hs-udid"))
        assertEquals(0, login.code)
        assertTrue(JsonParser.parseString(login.data).asJsonObject.has("token"))
        val (id, root, aes) = stored()
        assertTrue(id.isNotEmpty())
        // AES key = SHA-256(root secret || device type 1, u32 big-endian)
        val key = MessageDigest.getInstance("SHA-256")
            .apply { update(Base64.getDecoder().decode(root)); update(byteArrayOf(0, 0, 0, 1)) }.digest()
        assertEquals(Base64.getEncoder().encodeToString(key), aes)
        // The server knows the logged-in user on the resumed session.
        val info = apiService.getUserInfo("{}")
        assertEquals(0, info.code)
        assertEquals(0, JsonParser.parseString(info.data).asJsonObject["ticket1"].asInt)
        // The resumed request kept the same session id rather than storing a new one.
        assertEquals(id, stored()[0])
    }

    @Test
    fun anErrorReplyDropsTheSessionAndTheNextGoodReplySavesItAgain() = runBlocking {
        assertEquals(0, apiService.getIp("{}").code)
        assertNotEquals("", stored()[0])
        val info = apiService.getUserInfo("{}") // not logged in on this new session
        assertEquals(1003, info.code)
        assertEquals("Not logged in", info.message)
        // The 1003 reply cleared all three stored values.
        assertEquals(listOf("", "", ""), stored())
        // The next request opens a new session, and its good reply stores it again.
        assertEquals(0, apiService.getIp("{}").code)
        assertNotEquals("", stored()[0])
    }

    @Test
    fun anUndecodableReplyDropsTheSessionAndOtherHostsGetJsonHeadersAndTheApiKey() = runBlocking {
        val headers = mutableListOf<Headers>()
        val bodies = mutableListOf<ByteArray>()
        // Port 0 lets the system pick a free port, which the test reads back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            headers += exchange.requestHeaders
            bodies += exchange.requestBody.readAllBytes()
            // The declared body length of 2 matches the two bytes written next.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("[]".toByteArray()) }
        }
        server.start()
        try {
            apiService.getIp("{}")
            assertNotEquals("", stored()[0])
            // The API server's host on another port: encoded with getIp's cmd 3, its reply no packet.
            NetworkApi.INSTANCE.getApi(ApiService::class.java, "http://127.0.0.1:${server.address.port}/v2/").getIp("{}")
            assertEquals("application/octet-stream", headers[0].getFirst("Content-Type"))
            // The int read at byte offset 1 of the encoded body is the command number, which is 3
            // for getIp.
            assertEquals(3, ByteBuffer.wrap(bodies[0]).getInt(1))
            // The undecodable reply dropped the session that the first getIp stored.
            assertEquals(listOf("", "", ""), stored())
            // Another host: sent as it is, with the JSON headers and the api key.
            NetworkApi.INSTANCE.getApi(ApiService::class.java, "http://localhost:${server.address.port}/").getFromRest("{}", "")
            assertEquals("application/json", headers[1].getFirst("Content-Type"))
            assertEquals(UrlConfig.X_API_KEY, headers[1].getFirst("x-apikey"))
            assertEquals("no-cache", headers[1].getFirst("cache-control"))
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
