package com.calderix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calderix.ui.activity.splash.SplashActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way a user would, with Robolectric as its host: the shop server's replacement
 * runs on 127.0.0.1, SplashActivity launches, the intro is answered, and the home screen loads.
 * Each screen reached is saved as a PNG under target/screens/.
 * Run: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        println("Shop server replacement: ${TestShop.url}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.findViewById<View>(R.id.progerss).visibility == View.GONE }
        idleFor(1500)
        screen(splash, "1-splash")
        splash.findViewById<View>(R.id.yes).performClick()
        idleFor(100)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitUntil { (main.findViewById<RecyclerView>(R.id.related_rv).adapter?.itemCount ?: 0) > 0 }
        idleFor(2000)
        screen(main, "2-home")
    }
}

/** Saves what [activity] shows as target/screens/<name>.png. */
fun screen(activity: Activity, name: String) {
    val loaded = System.currentTimeMillis() + 2000 // the pictures come from the server on other threads
    waitUntil { System.currentTimeMillis() > loaded }
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap)) // a first frame starts the pictures' fade-in; the second shows them
    idleFor(500)
    root.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    FileOutputStream("target/screens/$name.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screen saved: target/screens/$name.png")
}
