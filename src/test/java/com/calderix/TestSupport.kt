package com.calderix

import android.os.Looper
import com.calderix.server.ShopServer
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The shop server's replacement, started once for the whole run; the app is pointed at it. */
object TestShop {
    val url: String by lazy {
        System.getProperty("calderix.base_url")
            ?: ShopServer().apply { start() }.url.also { System.setProperty("calderix.base_url", it) }
    }
}

/** Runs the main looper, letting time pass, until [done] holds (the app's requests run on other threads). */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Lets [ms] of the app's time pass on the main looper. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
