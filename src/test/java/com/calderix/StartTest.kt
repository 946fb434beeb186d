/*
 * Robolectric tests of the app's start: the splash screen's yes/no intro question, and that
 * answering yes opens MainActivity with sections loaded from the server, after which a fresh
 * splash goes to MainActivity without a click. Both tests advance the main looper with idleFor and
 * waitUntil, because the app's requests finish on other threads.
 */
package com.calderix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.ui.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun server() {
        // Reading the lazy url starts the server once for the whole run, or reuses the
        // calderix.base_url property; the value itself is unused.
        TestShop.url
    }

    @Test
    fun splashAsksTheIntroQuestion() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The question is expected after 1500 ms of looper time, with the logo hidden by then.
        idleFor(1500)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.yes_no_lay).visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.logo).visibility)
        assertEquals("Yes", splash.findViewById<TextView>(R.id.yes).text.toString())
        assertEquals("No", splash.findViewById<TextView>(R.id.no).text.toString())
        assertTrue(splash.findViewById<TextView>(R.id.termsTv).text.contains("Terms & Conditions"))
    }

    @Test
    fun yesOpensHomeFromTheServerAndTheNextStartGoesStraightOn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.findViewById<View>(R.id.progerss).visibility == View.GONE }
        idleFor(1500)
        splash.findViewById<View>(R.id.yes).performClick()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // MainActivity is built from the very intent the splash started, so any extras it carries
        // reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val sections = main.findViewById<RecyclerView>(R.id.related_rv)
        // Sections appear only once the server's reply has reached the adapter.
        waitUntil { (sections.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nsv_top).visibility)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // No click is made here; this start is expected to open MainActivity on its own.
        waitUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
