package com.calderix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.server.ShopServer
import com.calderix.utils.data.model.BaseModel
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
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

/** The text of the TextView [id] inside [v]. */
fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

/** The text of the TextView [id] on [a]'s screen. */
fun text(a: Activity, id: Int) = text(a.window.decorView, id)

/** Lets [ms] of the app's time pass on the main looper. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Posts a form to the replacement's [endpoint] and returns its JSON reply. */
fun post(endpoint: String, form: String): String {
    val c = URL(TestShop.url + "mapi/user/" + endpoint).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.use { it.write(form.toByteArray()) }
    return c.inputStream.use { it.readBytes().decodeToString() }
}

/** Leaves a user signed in as OTPActivity does (server user, "id", "login"); returns the user id. */
fun signIn(phone: String): String {
    val reply = post("login", "loginusername=$phone&userCountry=US&userPhoneCode=1&userPhoneCountryCode=US&userGCM=t&loginWith=otp&userAppVersion=1")
    val user = Gson().fromJson(reply, BaseModel::class.java).userData[0]
    DataStorage(ApplicationProvider.getApplicationContext()).apply {
        saveString("id", user.id)
        saveBoolean("login", true)
        saveString("country_code", "US")
    }
    return user.id
}
