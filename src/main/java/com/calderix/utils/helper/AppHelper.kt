/*
 * Gathers stateless UI and device helpers into one singleton: connectivity checks, fade, shake and
 * press animations, toasts, snackbars, popups, image loading and reads and writes of user values
 * through DataStorage. Most methods act only on their arguments. A few lateinit fields carry state
 * between calls: the loader dialog links showLoader to hideLoader, and the stored callback
 * interfaces link showDialog to hideDialog. hideLoader and hideDialog reach a dialog or callback
 * only after the matching show method has set it. saveUserData writes the "id" key that userID
 * reads back.
 */
package com.calderix.utils.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ayahotel.utils.helper.DataStorage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.calderix.Alerter
import com.calderix.R
import com.calderix.ui.activity.web.WebNew
import com.calderix.utils.anim.PushDown
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.data.model.ResData
import com.google.android.material.snackbar.Snackbar

import java.util.Calendar
import java.util.Locale

object AppHelper {





    /**
     * The result reflects only the kind of transport on the active network, not whether traffic
     * actually gets through. On API 23 and later it checks NetworkCapabilities for Wi-Fi, cellular
     * or Ethernet. Older devices only accept an active network of type Wi-Fi or mobile, so
     * Ethernet counts there as offline.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context

            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cm == null) return false
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            if (cm == null) return false
            val info = cm.activeNetworkInfo
            info != null && (info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_MOBILE)
        }
    }


    /**
     * The view is placed on top, then fades from fully transparent to opaque over 700 ms. Nothing
     * here hides another view.
     */
    fun crossfade_splash(viewIn: View, animateViewOut: Boolean = true) {
        viewIn.alpha = 0f
        viewIn.visibility = View.VISIBLE
        viewIn.bringToFront()

// Animate the content view to 100% opacity, and clear any animation
// listener set on the view.
        viewIn.animate()
            .alpha(1f)
            .setDuration(700)
            .setListener(null)
    }

    /**
     * No property is animated here, so alpha stays as it is. The view turns GONE in the end
     * callback after 700 ms, or after 0 ms when animateViewOut is false; with no property set,
     * the animator runs only when started.
     */
    fun crossfade_gone(viewIn: View, animateViewOut: Boolean = true) {

        viewIn.animate()
            .setDuration((if (animateViewOut) 700 else 0).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    viewIn.visibility = View.GONE
                }
            })
            .start()

    }

    fun onShakeView(view: View, context: Context) {
        // Each call loads a fresh Animation from R.anim.shake, so two views shaking at once do not
        // share animation state.
        val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.shake)
        view?.startAnimation(shake)
    }

    fun RunAnimation(view: View, context: Context) {

        // The animation is reset and the view's current animation cleared before starting, so
        // repeated taps restart the scale from its first frame.
        var a: Animation =
            AnimationUtils.loadAnimation(context, R.anim.scale)
        a.reset()

        view?.clearAnimation()

        view?.startAnimation(a)
    }


    fun pushDown(pushDown: PushDown) {
        // Push lasts 50 ms and release 125 ms. This differs from pushDown_List only in the scale
        // value, 2f here against 6f there. The interface returned by the chain is dropped, so the
        // changes apply to the passed object itself.
        pushDown
            .setScale(1, 2f)
            .setDurationPush(50)
            .setDurationRelease(125)
            .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
            .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)

    }


    fun pushDown_List(pushDown: PushDown) {
        pushDown
            .setScale(1, 6f)
            .setDurationPush(50)
            .setDurationRelease(125)
            .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
            .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)

    }

    /**
     * The two fades run at the same time. viewIn goes from 0 to 1 alpha over 1000 ms, and viewOut
     * drops to 0 over 1000 ms, or at once when animateViewOut is false. viewOut turns GONE only in
     * the end callback.
     */
    fun crossfade(viewIn: View, viewOut: View, animateViewOut: Boolean = true) {
        viewIn.alpha = 0f
        viewIn.visibility = View.VISIBLE
        viewIn.bringToFront()

// Animate the content view to 100% opacity, and clear any animation
// listener set on the view.
        viewIn.animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(null)

// Animate the loading view to 0% opacity. After the animation ends,
// set its visibility to GONE as an optimization step (it won't
// participate in layout passes, etc.)

        viewOut.animate()
            .alpha(0f)
            .setDuration((if (animateViewOut) 1000 else 0).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    viewOut.visibility = View.GONE
                }
            })
    }

    /**
     * The adapter must already be set, because the !! throws otherwise. notifyDataSetChanged makes
     * every item rebind and lay out again, which gives the scheduled fall-down layout animation
     * something to play on.
     */
    fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller =
            AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_fall_down
            )
        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    fun onRotateClick(view: View) {
        val clickAnimation = view.animate()
        // rotationBy adds to the current rotation, so taps add up: 0 to 180 to 360 degrees. Each
        // turn lasts 90 ms.
        clickAnimation.rotationBy(180f)
        clickAnimation.duration = 90L
        clickAnimation.start()
    }

    /**
     * All three views turn red_500, then go back to black 500 ms later on the main thread. The
     * posted reset is never cancelled, so each call queues its own reset, and the views end black
     * even if something else colored them in between.
     */
    fun onChangeColorClick(
        context: Context,
        view1: ImageView,
        view2: TextView,
        view3: ImageView
    ) {
        view1.setColorFilter(ContextCompat.getColor(context, R.color.red_500));
        view2.setTextColor(ContextCompat.getColor(context, R.color.red_500));
        view3.setColorFilter(ContextCompat.getColor(context, R.color.red_500));


        Handler(Looper.getMainLooper()).postDelayed({
            view1.setColorFilter(ContextCompat.getColor(context, R.color.black));
            view2.setTextColor(ContextCompat.getColor(context, R.color.black));
            view3.setColorFilter(ContextCompat.getColor(context, R.color.black));
        }, 500)

    }

    fun showAlertWithIcon(
        context: Activity,
        title: String
    ) {
        Alerter.create(context).setText(
            title
        ).setIconColorFilter(0)
            .setProgressColorRes(R.color.red_500).show()

    }

    fun showSnack(message: String?, activity: Activity) {
        // The snackbar attaches to the activity's content root. message must be non-null, because
        // the !! throws on null.
        val rootView: View =
            activity.findViewById(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message!!, Snackbar.LENGTH_LONG)
        snackbar.setTextColor(Color.WHITE)

        snackbar.show()
    }


    /**
     * Each view fades to alpha 0 over 500 ms and turns GONE when its fade ends. A null entry
     * throws at the !!.
     */
    fun goneAll(vararg views: View?) {

        for (view in views) {


            view!!.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        view.visibility = View.GONE
                    }
                })
        }

    }


    /**
     * This mirrors goneAll: each view starts at alpha 0, is made VISIBLE and raised, then fades in
     * over 500 ms. The null listener clears any GONE-on-end listener left by an earlier goneAll.
     */
    fun viewAll(vararg views: View?) {

        for (view in views) {

            view!!.alpha = 0f
            view.visibility = View.VISIBLE
            view.bringToFront()
            view.animate().alpha(1f).setDuration(500)
                .setListener(null)
        }

    }


    /**
     * The same bundle goes into the intent as extras and is also passed to startActivity as its
     * options argument. Both context and cls must be non-null.
     */
    fun onNextPage(context: Context?, bundle: Bundle, cls: Class<*>?) {

        val intent = Intent(context, cls!!)
        intent.putExtras(bundle)
        context!!.startActivity(intent, bundle)

    }

    fun setToolBar(
        supportActionBar: ActionBar?,
        title: String
    ) {
        // A null action bar throws here rather than being skipped. When it is present, it shows
        // the up arrow and sets the title.
        supportActionBar!!.let {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.title = title
        }
    }


    fun loadImagewithLoader(
        context: Context? = null,
        productImage: ImageView? = null,
        image_url: String = "",
        progress_bar: ProgressBar? = null
    ) {

        // The progress bar shows before the request starts. Both listener callbacks hide it, so it
        // disappears whether the load succeeds or fails.
        progress_bar?.visibility = View.VISIBLE

        Glide.with(context!!).load(image_url)
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(true)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progress_bar?.visibility = View.GONE
                    // Returning false lets Glide continue its normal handling, placing the error
                    // or placeholder drawable on the target. The listener only reacts to the load
                    // and does not take it over.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progress_bar?.visibility = View.GONE
                    return false
                }

            })
            .into(productImage!!)

    }


    /**
     * There is one shared loader. Each showLoader call first dismisses the one before it, so
     * hideLoader always reaches the dialog on screen.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * The whole sequence runs inside a try, so a failure such as a finishing activity means no
     * loader appears and no error is raised.
     */
    fun showLoader(context: Activity) {
        try {
            hideLoader()
            val builder = AlertDialog.Builder(context)
            // The content view is used only as the parent for the layout parameters of the
            // inflated loader layout. With attachToRoot false, the view is not added to it and
            // goes into the dialog instead.
            val viewGroup: ViewGroup = context.findViewById(android.R.id.content)
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.loader, viewGroup, false)
            builder.setView(dialogView)
            alertDialog = builder.create()
            alertDialog.show()
        } catch (ignored: Exception) {
        }
    }

    fun hideLoader() {
        try {
            // Calling this before any showLoader throws UninitializedPropertyAccessException, and
            // that exception is swallowed. dismiss() releases the dialog's window, so none is left
            // behind when the activity finishes.
            alertDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * colorRes is taken but not read. The message always appears as a long Toast.
     */
    fun showAlertDefault(
        context: Activity,
        msg: String,
        colorRes: Int = R.color.red_500
    ) {

        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun savegcmdata(
        context: Activity,
        string: String
    ) {

        // The string is stored under the literal key "gcm_data" in a new DataStorage for this
        // activity.
        val saveObj = DataStorage(context)
        saveObj.saveString("gcm_data", string)
    }

    fun saveUserData(
        context: Activity,
        response: ResData
    ) {
        val saveObj = DataStorage(context)
            // The "id" key written here is the one userID reads back.
            saveObj.saveString("id", response.id)
            // The first name, last name and email are stored as an empty string when null, so
            // later reads find a value. The phone, country and flag fields below are passed to
            // saveString as they are, without that guard.
            if(response.userFirstName!=null){
                saveObj.saveString(context.getString(R.string.userFirstName), response.userFirstName)
            }else{
            saveObj.saveString(context.getString(R.string.userFirstName), "")
            }
        if(response.userLastName!=null){
            saveObj.saveString(context.getString(R.string.userLastName), response.userLastName)
        }else{
            saveObj.saveString(context.getString(R.string.userLastName), "")
        }

        if(response.userEmail!=null) {
            saveObj.saveString(
                context.getString(R.string.userEmail),
                response.userEmail
            )
        }else{
        saveObj.saveString(context.getString(R.string.userEmail), "")
        }

            saveObj.saveString(context.getString(R.string.userPhoneCode),response.userPhoneCode)
            saveObj.saveString(context.getString(R.string.userPhone), response.userPhone)

            saveObj.saveString("country_code", response.countryCode)
            saveObj.saveString(context.getString(R.string.userPhoneVerified), response.userPhoneVerified)
            saveObj.saveString(context.getString(R.string.userEmailVerified), response.userEmailVerified)
            saveObj.saveString(context.getString(R.string.userActive), response.userActive)

    }

    fun userID(co: Activity): String {
        val storage = DataStorage(co)
        // This reads the value that saveUserData stored under "id".
        return storage.getString("id").toString()
    }

    fun loginStatus(context: Activity): Boolean {
        val storage = DataStorage(context)
        // This reads the "login" flag. Nothing in this object writes it.
        return storage.getBoolean("login");
    }

    fun isAppInstalled(context: Activity, packageName: String): Boolean {
        val pm: PackageManager = context.packageManager
        // The package info itself is not used. Only whether the lookup throws
        // NameNotFoundException decides the result.
        try {
            val info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    /**
     * This field is set by showDialog and read by hideDialog. Until showDialog runs, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog:Dialog
    interface Dialog {
        fun submit()
    }
    interface AgeDialog {
     fun yes()
      fun no()
    }

    interface AlertDialog1 {
        fun yes()
        fun no()
    }

    fun showDialog(activity: Activity,dialog1:Dialog) {
        dialog=dialog1
        // This local dialog hides the dialog field inside the method. The callback was just saved
        // to the field above.
        val dialog = android.app.Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so it closes only through its two click handlers.
        // Tapping the country code closes it and calls submit(). Closing it instead saves
        // is_flag_shown as true and saves the country_us drawable id as country_flag.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.country_popup)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val countryCode_TV = dialog.findViewById<TextView>(R.id.countryCodeTv)
        val close_TV = dialog.findViewById<AppCompatImageView>(R.id.close_tv)
        countryCode_TV.setOnClickListener {
            dialog.dismiss()
            dialog1.submit()
        }
        close_TV.setOnClickListener {
            val saveObj = DataStorage(activity)
            saveObj.saveBoolean("is_flag_shown",true)
            saveObj.saveInt("country_flag",R.drawable.country_us)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showageDialog(activity: Activity,dialog1:AgeDialog) {
        // The callback is kept in agedialog, but the clicks below call dialog1 directly.
        agedialog=dialog1
        val dialog = android.app.Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.age_popup)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)

        val yes_TV = dialog.findViewById<TextView>(R.id.yes)
        val no_TV = dialog.findViewById<TextView>(R.id.no)
        val terms_TV = dialog.findViewById<TextView>(R.id.termsTv)
        // The terms link opens WebNew with "url" and "title" extras while the age dialog stays
        // open underneath.
        terms_TV.setOnClickListener {
            pushDown(PushDownAnim.setPushDownAnimTo(terms_TV))
            val intent = Intent(activity,
                WebNew::class.java)
            intent.putExtra("url", "https://webapp.example/app-terms")
            intent.putExtra("title", "Terms of Service")
            activity.startActivity(intent)
        }
        val close_TV = dialog.findViewById<AppCompatImageView>(R.id.close_tv)
        yes_TV.setOnClickListener {
            dialog.dismiss()
            dialog1.yes()
        }

        no_TV.setOnClickListener {
            dialog.dismiss()
            dialog1.no()
        }
        // The close icon only dismisses, so neither yes() nor no() runs.
        close_TV.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * This does not close any window. It calls submit() on the callback last passed to showDialog.
     * If showDialog has never run, the uninitialized-property exception is caught and nothing
     * happens.
     */
    fun hideDialog() {
        try {
        if(dialog!=null) {
            dialog.submit()
        }
    }catch (ignored: Exception) {
    }
    }

    fun showToast(context: Context,string: String) {
         Toast.makeText(context,string,Toast.LENGTH_SHORT).show()
    }
    fun areYouSure(string: String,context: Activity?,alertDialog: AlertDialog1) {
        alertDialog1=alertDialog
        val builder = AlertDialog.Builder(context).create()
        builder.setMessage(string)
        // The positive button calls yes() on the stored callback. The negative button only
        // dismisses, so no() is never called from this dialog.
        builder.setButton(AlertDialog.BUTTON_POSITIVE, "Yes") { _, _ ->
            alertDialog1.yes()
        }
        builder.setButton(AlertDialog.BUTTON_NEGATIVE, "No") { dialog, _ ->
            // Cancel the dialog
            dialog.dismiss()
        }
        if (!builder.isShowing) {
            // context must be non-null, because the !! throws. Showing is skipped while the
            // activity is finishing, so an activity on its way out gets no dialog.
            if (!context!!.isFinishing) builder.show()
        }
    }
    lateinit var alertDialog1: AlertDialog1

    lateinit var agedialog: AgeDialog
    fun getVersionNameOfApp(context: Context): String {
        var versionName = ""
        try {
            val pInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // When the package lookup throws, the stack trace is printed and the initial value of
            // versionName is returned.
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
    /**
     * timestamp is in seconds and is multiplied by 1000 into milliseconds. The Calendar uses the
     * device's default time zone, so the same input can print different dates. For example, 86400
     * becomes 86,400,000 ms, which is "02 Jan 1970 - 12:00 AM" on a UTC device. hh with a gives
     * 12-hour time with an AM/PM marker.
     */
    fun getDate(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.setTimeInMillis(timestamp * 1000L)
         return  DateFormat.format("dd MMM yyyy - hh:mm a", calendar).toString()
    }

    fun removeFirstChar(s: String): String {
        // s must have at least one character, since substring(1) throws on an empty string. For
        // example, "+91" becomes "91".
        return s.substring(1)
    }
    fun digitDobleDot(d: Double): String {
        // This always gives two decimal places: 3.14159 becomes "3.14" and 2.5 becomes "2.50". The
        // decimal separator follows the default locale, so some locales print a comma.
        return String.format("%.2f", d)
    }

    fun currencysymbol(co: Activity):String{
        val storage= DataStorage(co)
        // This reads the "currency_symbol" key. Nothing in this object writes it.
        return storage.getString("currency_symbol").toString()
    }



    fun setEnable(views: Array<View>, boll: Boolean) {
    }
}
