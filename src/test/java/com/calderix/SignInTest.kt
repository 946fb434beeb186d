/*
 * Covers phone sign-in with a texted code, the code screen's resend and edit actions, the profile
 * screen's name, email and phone checks, and the profile tab's links and log-out, all under
 * Robolectric. login drives LoginActivity up to the OTP intent it starts, and each test then
 * builds OTPActivity from that intent itself. smsCode and mailedCode take the latest code from the
 * last SMS_RETRIEVED broadcast and from target/mail.log. Outcomes are checked in the views, in the
 * DataStorage values the app writes and in the server's records fetched with post;
 * PhoneAuthProvider.instantNumber is cleared before each test, and a test that sets it signs in
 * without a typed code.
 */
package com.calderix

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.ui.activity.login.LoginActivity
import com.calderix.ui.activity.otp.OTPActivity
import com.calderix.ui.activity.profile.ProfileActivity
import com.calderix.ui.activity.web.WebNew
import com.calderix.utils.country_code.Country
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Both are getters, so each use gets the current application and a new DataStorage over it
     * rather than one made before the test's setup.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = DataStorage(app)

    @Before
    fun server() {
        TestShop.url
        // The value is set on the class, so it would carry over from a test that set it and let
        // every later sign-in skip the code.
        PhoneAuthProvider.instantNumber = null
    }

    /**
     * !! turns a missing view into an immediate failure rather than a null passed onward.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    /**
     * Null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** Logs in with [number] (the country picked by [country] when given); returns the screen and the OTP intent it started. */
    private fun login(number: String, country: String? = null): Pair<LoginActivity, Intent> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // nextStartedActivity removes each intent it returns, so the loop drains whatever the
        // screen started on opening and the queue is empty for the OTP intent.
        while (shadowOf(login).nextStartedActivity != null) Unit // the phone-number hint, if Play services offered it
        if (country != null) {
            login.v<View>(R.id.flag_lay).performClick()
            idleFor(100)
            // Typing the country into the search filters the picker list so that item 0 is that
            // country, which performItemClick then picks.
            val picker = login.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as DialogFragment
            picker.requireView().v<EditText>(R.id.country_picker_search).setText(country)
            val list = picker.requireView().v<ListView>(R.id.country_picker_list)
            list.performItemClick(null, 0, 0)
            idleFor(100)
        }
        login.v<EditText>(R.id.number).setText(number)
        login.v<View>(R.id.submit).performClick()
        // peekNextStartedActivity waits without consuming; the next line then takes that same
        // intent off the queue.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return login to shadowOf(login).nextStartedActivity
    }

    private fun smsCode(): String {
        // Takes the latest matching broadcast, so after a resend the newer code is read; throws if
        // none was sent or its message has no six-digit run.
        val sms = shadowOf(app).broadcastIntents.last { it.action == SmsRetriever.SMS_RETRIEVED_ACTION }
        return Regex("\\d{6}").find(sms.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)!!)!!.value
    }

    @Test
    fun signInWithTheTextedCode() {
        // The user has two items in the cart from an earlier visit.
        val id = signInOnServer("7700900101", "44", "GB")
        // The cart is filled on the server for an account made there, with quantities 2 and 1 on
        // two lines; the local login flag is then cleared so the app starts signed out while the
        // server keeps the cart.
        post("add_cart", "user_id=$id&arr_cart=" + URLEncoder.encode(
            """[{"itm_id":"104","product_options":"","product_qty":"2"},{"itm_id":"101","product_options":"","product_qty":"1"}]""", "UTF-8"))
        store.saveBoolean("login", false)

        val (login, toOtp) = login("7700900101", "United Kingdom")
        assertEquals("+44", text(login, R.id.countryCodeTv))
        assertEquals(OTPActivity::class.java.name, toOtp.component!!.className)
        // The messaging token is already saved as gcm_data by the time the code screen is started.
        assertEquals(FirebaseMessaging.getInstance().token.result, store.getString("gcm_data"))

        val otp = Robolectric.buildActivity(OTPActivity::class.java, toOtp).setup().get()
        assertEquals("+44 7700900101", text(otp, R.id.number))
        // Advancing the looper lets the SMS broadcast arrive and fill the code field by itself.
        idleFor(1500) // the text message arrives and fills in the code
        assertEquals(smsCode(), text(otp, R.id.otp_view))
        otp.v<View>(R.id.submit).performClick()
        waitUntil { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertTrue(store.getBoolean("login"))
        assertEquals("GB", store.getString("country_code"))
        // The stored flag is the drawable id of the GB entry in the country list.
        assertEquals(Country.getAllCountries().first { it.code == "GB" }.getFlag(), store.getInt("country_flag"))
        assertTrue(post("get_profile_info", "id=$id").contains("\"userPhoneVerified\":\"1\""))

        // Handing the code screen's OK result back to the login screen makes it finish.
        shadowOf(login).receiveResult(toOtp, Activity.RESULT_OK, Intent())
        assertTrue(login.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(500)
        assertEquals("+44 7700900101", main.v<NavigationView>(R.id.nav_view).getHeaderView(0).v<TextView>(R.id.phone).text.toString())
        // The badge counts the two cart lines added earlier, not their total quantity of 3.
        assertEquals("2", text(main, R.id.cart_count))
        assertEquals(View.VISIBLE, main.v<View>(R.id.cart_count).visibility)
    }

    private fun signInOnServer(phone: String, code: String, country: String): String {
        // Calls the server's login directly, with no app screen involved, and returns the numeric
        // id from the reply; fails with a NullPointerException if the reply has no id field.
        val reply = post("login", "loginusername=$phone&userCountry=$country&userPhoneCode=$code&userPhoneCountryCode=$country&userGCM=t&loginWith=otp&userAppVersion=1")
        return Regex("\"id\":\"(\\d+)\"").find(reply)!!.groupValues[1]
    }

    @Test
    fun loginScreenChecksTheNumberAndOpensTheTerms() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        while (shadowOf(login).nextStartedActivity != null) Unit
        login.v<View>(R.id.submit).performClick()
        idleFor(100)
        // An empty number is refused locally with a toast, and the country code defaults to +1.
        assertEquals("Please enter mobile number", toast())
        assertEquals("+1", text(login, R.id.countryCodeTv))

        val terms = login.v<TextView>(R.id.termsTv)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)[0].onClick(terms)
        val web = shadowOf(login).nextStartedActivity
        assertEquals(WebNew::class.java.name, web.component!!.className)
        assertEquals("Terms of Service", web.getStringExtra("title"))

        // A number that is too short is refused by the server, whose message is shown.
        login.v<EditText>(R.id.number).setText("12")
        login.v<View>(R.id.submit).performClick()
        // Waits for a toast other than the earlier local one, so the server's message is what gets
        // asserted.
        waitUntil { toast() != "Please enter mobile number" && toast() != null }
        assertEquals("Please enter a valid mobile number", toast())
    }

    @Test
    fun wrongCodeIsRefusedResendSendsAFreshOneAndEditGoesBack() {
        // No country is picked, so the default US is used, as the server profile confirms.
        val (_, toOtp) = login("2025550123")
        assertTrue(post("get_profile_info", "id=" + toOtp.getStringExtra("userid")).contains("\"countryCode\":\"US\""))
        val otp = Robolectric.buildActivity(OTPActivity::class.java, toOtp).setup().get()
        idleFor(1500)
        val first = smsCode()
        // The wrong code is the texted one plus one, wrapping at a million and padded to six
        // digits: 012345 gives 012346, and 999999 gives 000000.
        otp.v<EditText>(R.id.otp_view).setText(((first.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        otp.v<View>(R.id.submit).performClick()
        idleFor(100)
        assertEquals("Please enter correct otp", toast())
        assertFalse(otp.isFinishing)

        // Resend stays hidden until 59 seconds of looper time have passed.
        assertEquals(View.GONE, otp.v<View>(R.id.resend_otp).visibility)
        idleFor(59000)
        assertEquals(View.VISIBLE, otp.v<View>(R.id.resend_otp).visibility)
        otp.v<View>(R.id.resend_otp).performClick()
        idleFor(1500)
        val second = smsCode()
        assertEquals(second, text(otp, R.id.otp_view))

        // The edit control is found as the second child of the number view's parent; clicking it
        // finishes the code screen.
        val edit = (otp.v<TextView>(R.id.number).parent as android.view.ViewGroup).getChildAt(1)
        edit.performClick()
        assertTrue(otp.isFinishing)
    }

    @Test
    fun resendAfterACodeThatCouldNotBeSentLeavesTheScreenFree() {
        val (_, toOtp) = login("12345") // too short for a phone code
        val otp = Robolectric.buildActivity(OTPActivity::class.java, toOtp).setup().get()
        idleFor(100)
        // Five digits pass the login screen, but the phone check rejects +112345 and its message
        // is shown as a toast.
        assertEquals("The phone number +112345 is invalid.", toast())
        idleFor(59000)
        otp.v<View>(R.id.resend_otp).performClick()
        // After a send that failed, resend must not leave the loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theDevicesOwnNumberSignsInWithoutACode() {
        // Setting instantNumber to the number being signed in with, +1 included, completes the
        // phone check with no typed code.
        PhoneAuthProvider.instantNumber = "+12025550188"
        val (_, toOtp) = login("2025550188")
        val otp = Robolectric.buildActivity(OTPActivity::class.java, toOtp).setup().get()
        waitUntil { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertTrue(store.getBoolean("login"))
    }

    /**
     * Looks only in the most recently shown dialog; throws if there is none or it lacks the view.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById<T>(id)!!

    private fun mailedCode(email: String) =
        Regex("to=$email .* code is (\\d+)").findAll(File("target/mail.log").readText()).last().groupValues[1]

    @Test
    fun profileScreenEditsNamesAndVerifiesEmailAndNewPhone() {
        val id = signIn("4155550111")
        val p = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil { p.v<View>(R.id.nsv_top).visibility == View.VISIBLE }
        assertEquals("4155550111", text(p, R.id.number))
        assertEquals("+1", text(p, R.id.countryCodeTv))
        // A last-name field that cannot take focus means the profile opened in view mode.
        assertFalse(p.v<View>(R.id.lname).isFocusable) // view mode

        p.v<View>(R.id.female_lay).performClick() // refused with a shake: not editing yet
        p.v<View>(R.id.submit).performClick() // Edit
        p.v<EditText>(R.id.fname).setText("Ann")
        p.v<EditText>(R.id.lname).setText("Lee")
        p.v<View>(R.id.update_profile).performClick()
        waitUntil { toast() == "Profile updated" && p.v<View>(R.id.nsv_top).visibility == View.VISIBLE }
        assertEquals("Lee", text(p, R.id.lname))
        // Gender in the saved record is still empty, which confirms that the female tap before
        // Edit was ignored.
        assertTrue(post("get_profile_info", "id=$id").contains("\"userFirstName\":\"Ann\",\"userLastName\":\"Lee\",\"userEmail\":\"\",\"userGender\":\"\""))

        p.v<View>(R.id.submit).performClick()
        p.v<EditText>(R.id.email).setText("ann@example.com")
        p.v<View>(R.id.email_submit).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogView<EditText>(R.id.mailotp_tv).setText(mailedCode("ann@example.com"))
        dialogView<View>(R.id.submit).performClick()
        // The email code is read from the mail log and typed into the dialog; success turns the
        // status text into the Verified string.
        waitUntil { text(p, R.id.email_verify_txt) == p.getString(R.string.Verified) }
        assertEquals(View.GONE, p.v<View>(R.id.email_submit).visibility)
        p.v<View>(R.id.submit).performClick()
        p.v<EditText>(R.id.email).setText("ann@example.org")
        // email_submit is offered only while the typed address differs from the verified one, and
        // hides again when the field goes back to it.
        assertEquals(View.VISIBLE, p.v<View>(R.id.email_submit).visibility)
        p.v<EditText>(R.id.email).setText("ann@example.com") // back to the verified address
        assertEquals(View.GONE, p.v<View>(R.id.email_submit).visibility)

        p.v<EditText>(R.id.number).setText("4155550199")
        p.v<View>(R.id.phone_submit).performClick()
        idleFor(1500) // the code is texted to the new number; this screen has it typed
        // The new number's code comes as an SMS broadcast, read with smsCode, and is typed into
        // the same dialog field the email check uses.
        dialogView<EditText>(R.id.mailotp_tv).setText(smsCode())
        dialogView<View>(R.id.submit).performClick()
        waitUntil { text(p, R.id.phone_verify_txt) == p.getString(R.string.Verified) && text(p, R.id.number) == "4155550199" }
        val server = post("get_profile_info", "id=$id")
        // The server keeps +1 and US alongside the new number, with the earlier verified email
        // still in place.
        assertTrue(server, server.contains("\"userPhoneCode\":\"+1\",\"userPhoneCountryCode\":\"US\""))
        assertTrue(server.contains("\"userEmail\":\"ann@example.com\""))
    }

    @Test
    fun aPhoneCodeThatWasNotSentIsRefusedAndTheDevicesOwnNumberIsTakenAtOnce() {
        val id = signIn("4155550113")
        val p = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil { p.v<View>(R.id.nsv_top).visibility == View.VISIBLE }
        p.v<View>(R.id.submit).performClick()
        p.v<EditText>(R.id.number).setText("41555") // too short: no code is sent
        p.v<View>(R.id.phone_submit).performClick()
        idleFor(100)
        dialogView<EditText>(R.id.mailotp_tv).setText("123456")
        dialogView<View>(R.id.submit).performClick()
        // A phone too short for a code to be sent gets no code, so any typed code is refused with
        // this toast.
        assertEquals("Otp was not sent, please try again", toast())

        PhoneAuthProvider.instantNumber = "+14155550198"
        p.v<EditText>(R.id.number).setText("4155550198")
        p.v<View>(R.id.phone_submit).performClick()
        // With instantNumber matching the new phone, verification completes without the code
        // dialog, which is closed afterward.
        waitUntil { text(p, R.id.phone_verify_txt) == p.getString(R.string.Verified) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(post("get_profile_info", "id=$id").contains("\"userPhone\":\"4155550198\""))
    }

    @Test
    fun wrongMailCodeIsRefused() {
        signIn("4155550112")
        val p = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil { p.v<View>(R.id.nsv_top).visibility == View.VISIBLE }
        p.v<View>(R.id.submit).performClick()
        p.v<EditText>(R.id.email).setText("bo@example")
        p.v<View>(R.id.email_submit).performClick()
        // An address without a dot after the @ is refused locally, before any mail is sent.
        assertEquals("Enter valid Email id", toast())
        p.v<EditText>(R.id.email).setText("bo@example.com")
        p.v<View>(R.id.email_submit).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogView<View>(R.id.submit).performClick()
        // Submitting an empty code is refused before any request is made.
        assertEquals("Please Enter your mail otp", toast())
        val code = mailedCode("bo@example.com")
        // Adding one to the mailed code guarantees a wrong value; the server answers Invalid OTP
        // and the status stays UnVerified.
        dialogView<EditText>(R.id.mailotp_tv).setText(((code.toInt() + 1) % 1_000_000).toString())
        dialogView<View>(R.id.submit).performClick()
        waitUntil { toast() == "Invalid OTP" }
        assertEquals(p.getString(R.string.UnVerified), text(p, R.id.email_verify_txt))
    }

    @Test
    fun profileTabOpensItsPagesAndLogsOut() {
        signIn("3125550142")
        // The names and email are written under the app's string-resource keys, which the profile
        // tab reads back; dial_code supplies the +1 the Contact link ends with.
        store.saveString(app.getString(R.string.userFirstName), "Bo")
        store.saveString(app.getString(R.string.userLastName), "Li")
        store.saveString(app.getString(R.string.userEmail), "bo@example.com")
        store.saveString("dial_code", "+1")
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        idleFor(500)
        // Matches only attached rows by their menuTitle text and returns the clickable parent_lay
        // inside; fails the test if no row has the name.
        fun row(list: RecyclerView, name: String): View {
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                if (row.v<TextView>(R.id.menuTitle).text.toString() == name) return row.v(R.id.parent_lay)
            }
            error("no row $name")
        }
        val drawer = main.v<NavigationView>(R.id.nav_view).getHeaderView(0).v<RecyclerView>(R.id.item_rv)
        row(drawer, "Profile").performClick()
        idleFor(500)
        val tab = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()
        assertEquals("Bo Li", tab.v<TextView>(R.id.phone).text.toString())
        assertEquals("bo@example.com", tab.v<TextView>(R.id.email).text.toString())

        val menu = tab.v<RecyclerView>(R.id.item_rv)
        // Asserts that the next started screen is WebNew and returns its intent, removing it from
        // the queue.
        fun opened(): Intent = shadowOf(main).nextStartedActivity.also { assertEquals(WebNew::class.java.name, it.component!!.className) }
        row(menu, "Faq").performClick(); idleFor(400)
        assertEquals("Faq", opened().getStringExtra("title"))
        row(menu, "Contact").performClick(); idleFor(400)
        assertTrue(opened().getStringExtra("url")!!.endsWith("country=US&phone_code=+1"))
        row(menu, "Terms and Policies").performClick(); idleFor(400)
        // Tapping Terms and Policies expands a sub-list inside that row's parent; each link opens
        // a WebNew page, whose trimmed titles are checked in order.
        val links = (row(menu, "Terms and Policies").parent as View).v<RecyclerView>(R.id.sub_rv)
        val titles = (0 until links.childCount).map { i ->
            links.getChildAt(i).performClick(); idleFor(400)
            opened().getStringExtra("title")!!.trim()
        }
        assertEquals(listOf("Refund & Return Policy", "Disclaimer Policy", "Customs & Duty", "Terms & Conditions"), titles)

        tab.v<View>(R.id.profile_lay).performClick(); idleFor(400)
        assertEquals(ProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        tab.v<View>(R.id.cv_logout).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("Login or Signup", tab.v<TextView>(R.id.editorlogin).text.toString())
        assertFalse(store.getBoolean("login"))
        // Once signed out, the profile header leads to login instead of the profile screen.
        tab.v<View>(R.id.profile_lay).performClick(); idleFor(400)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The screen turns while signed out: the restored tab builds its view again, and home comes up.
        screen.recreate()
        idleFor(400)
        assertEquals("Home", text(screen.get(), R.id.title))
    }
}
