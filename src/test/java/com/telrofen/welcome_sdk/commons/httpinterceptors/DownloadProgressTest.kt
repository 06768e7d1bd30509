package com.telrofen.welcome_sdk.commons.httpinterceptors

import com.telrofen.welcome_sdk.data.remote.DownloadProgressResponseBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A download through a real OkHttp call to a loopback server, its body wrapped as DownloadProgressInterceptor wraps
 * it. The interceptor itself reads its request-id header under a hidden name, so it can't run here.
 */
class DownloadProgressTest {

    private val server = MockWebServer().apply { start(java.net.InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun progressIsReportedAsTheBodyIsReadUntilDone() {
        val payload = ByteArray(64 * 1024) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(payload)))
        val events = mutableListOf<LongArray>()
        val listener = DownloadProgressResponseBody.DownloadProgressListener { id, read, length, done ->
            events.add(longArrayOf(id.toLong(), read, length, if (done) 1 else 0))
        }
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                response.newBuilder().body(DownloadProgressResponseBody(response.body, 7, listener)).build()
            }
            .build()

        val body = client.newCall(Request.Builder().url(server.url("/images/front")).build()).execute().use {
            it.body!!.bytes()
        }

        assertArrayEquals(payload, body)
        assertTrue("several reads: ${events.size}", events.size > 2)
        events.forEach { assertEquals(7L, it[0]); assertEquals(payload.size.toLong(), it[2]) }
        // The running total only grows, and only the last report, at end of stream, says done with every byte read.
        events.zipWithNext().forEach { (a, b) -> assertTrue(b[1] >= a[1]) }
        assertEquals(listOf(payload.size.toLong(), 1L), events.last().let { listOf(it[1], it[3]) })
        assertTrue(events.dropLast(1).none { it[3] == 1L })
    }
}
