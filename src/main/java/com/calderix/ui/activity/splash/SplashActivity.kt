/*
 * Shows the splash screen and asks the server for app status through SplashViewModel. On success,
 * the live, cat_show and search_show flags reach decideAndOpen. If the intro has not been answered
 * yet, a yes/no layout fades in and navigation waits for the yes tap. Otherwise the flags are
 * stored as "open"/"close" and MainActivity opens at once. The companion field exposes the live
 * instance to other code.
 */
package com.calderix.ui.activity.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.ayahotel.utils.helper.DataStorage
import com.calderix.MainActivity
import com.calderix.R
import com.calderix.databinding.ActivitySplashBinding
import com.calderix.ui.activity.web.WebNew
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper

class SplashActivity : AppCompatActivity() {

    private lateinit var model: SplashViewModel
    private lateinit var binding: ActivitySplashBinding
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no SplashActivity is alive.
     */
    companion object {
         var fa: Activity? = null
    }
    private lateinit var dataStorage: DataStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fa=this
        // The factory wraps ApiHelper around the shared Retrofit service. ViewModelProvider
        // returns the same SplashViewModel across configuration changes.
        model = ViewModelProvider(
                this,
                ViewModelFactory(
                        ApiHelper(
                                RetrofitBuilder.apiService
                        )
                )
        ).get(SplashViewModel::class.java)

        // The binding needs a lifecycle owner so LiveData-bound views update.
        // executePendingBindings applies the model to the views immediately.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.lifecycleOwner=this
        binding.viewModel=model
        binding.executePendingBindings()
        // Used later by onYesClick to persist the intro answer.
        dataStorage= DataStorage(this)
        initView()
        pushAnim()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance being destroyed from clearing the reference
        // held by a newer one.
        if (fa === this) fa = null
    }

    private fun pushAnim(){
        val pushDown=  PushDownAnim.setPushDownAnimTo(
                binding.yes,
                binding.no
        )
        AppHelper.pushDown(pushDown)
    }

    /**
     * Order: fade in the logo, start the status request, schedule the intro animation, then build
     * the terms text.
     */
    private fun initView() {
        AppHelper.crossfade_splash(binding.logo,false)
        CallAPI()
        AnimViews()
        val spannable = SpannableString(getString(R.string.download_link))

        // Characters 30..59 of the text are styled as the terms-of-service link
        spannable.setSpan(this, 30, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(1.15f), 30, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 30, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                this,
                                R.color.red_500
                        )
                ), 30, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping the styled range opens WebNew, passing the page address and title as "url" and
        // "title" extras.
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent= Intent(this@SplashActivity,WebNew::class.java)
                intent.putExtra("url","https://terms.example/app-terms")
                intent.putExtra("title","Terms of Service")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The colour is set after super, so it replaces the default link colour with
                // text_color.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                        this@SplashActivity,
                        R.color.text_color
                )
            }
        }
        spannable.setSpan(span, 30, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan.
        binding.termsTv.movementMethod = LinkMovementMethod.getInstance()
        binding.termsTv.text = spannable
    }


    /**
     * Called only from a successful status response. Each flag equal to "1" is saved as "open" and
     * any other value as "close". Example: "1", "0", "1" stores app_for=open, cat_show=close,
     * search_show=open. finish() removes the splash from the back stack.
     */
    fun decideAndOpen(app_live: String, cat_show: String, search_show: String) {
        // Until the intro has been answered, wait for the user's yes/no choice
        if (!DataStorage(application!!).getBoolean("is_intro_shown")){
            // Nothing is saved here; onYesClick saves the flags once the user accepts.
            viewObserver(app_live, cat_show, search_show)
        }else{
           if (app_live=="1"){
               DataStorage(this@SplashActivity).saveString("app_for","open")
           }else{
               DataStorage(this@SplashActivity).saveString("app_for","close")
           }
            if (cat_show=="1"){
                DataStorage(this@SplashActivity).saveString("cat_show","open")
            }else{
                DataStorage(this@SplashActivity).saveString("cat_show","close")
            }
            if (search_show=="1"){
                DataStorage(this@SplashActivity).saveString("search_show","open")
            }else{
                DataStorage(this@SplashActivity).saveString("search_show","close")
            }
            AppHelper.onNextPage(this, Bundle(), MainActivity::class.java)
            finish()
        }
    }

    /**
     * Only the exact strings "onYesClick" and "onNoClick" trigger actions; other values are
     * ignored. The observer is attached only after the status call succeeds, so taps before that
     * do nothing here.
     */
    private fun viewObserver(app_live: String, cat_show: String, search_show: String) {
        model.text.observe(this, { result ->
            if (result == "onYesClick"){
                // The yes button is disabled before navigating so repeated taps cannot trigger
                // onYesClick again.
                binding.progerss.visibility= View.VISIBLE
                binding.yes.isEnabled=false
                binding.yes.isClickable=false
                onYesClick(app_live, cat_show, search_show)
            }
            if (result == "onNoClick"){
                // A "no" tap re-enables yes and shakes the no button, keeping the user on the
                // splash.
                binding.yes.isEnabled=true
                binding.yes.isClickable=true
                onNoClick()
            }
        })
    }

    private fun onNoClick() {
        AppHelper.onShakeView(binding.no,this)
    }

    private fun onYesClick(app_live: String, cat_show: String, search_show: String) {
        // Saving this first means later launches take the direct branch of decideAndOpen and skip
        // the yes/no layout. The flag mapping that follows matches decideAndOpen.
        dataStorage.saveBoolean("is_intro_shown", true)
        if (app_live=="1"){
            DataStorage(this@SplashActivity).saveString("app_for","open")
        }else{
            DataStorage(this@SplashActivity).saveString("app_for","close")
        }
        if (cat_show=="1"){
            DataStorage(this@SplashActivity).saveString("cat_show","open")
        }else{
            DataStorage(this@SplashActivity).saveString("cat_show","close")
        }
        if (search_show=="1"){
            DataStorage(this@SplashActivity).saveString("search_show","open")
        }else{
            DataStorage(this@SplashActivity).saveString("search_show","close")
        }
        AppHelper.onNextPage(this, Bundle(), MainActivity::class.java)
        finish()
    }


    /**
     * Runs only while the intro is unanswered. After 1000 ms on the current looper, it swaps the
     * logo for the yes/no layout and animates it in.
     */
    fun AnimViews() {
         if (!DataStorage(application!!).getBoolean("is_intro_shown")){
        Handler(Looper.myLooper()!!).postDelayed({
            AppHelper.crossfade_splash(binding.yesNoLay,false)
            AppHelper.crossfade_gone(binding.logo,false)
            AppHelper.RunAnimation(binding.yesNoLay, this@SplashActivity)
        }, 1000)
         }
    }

    /**
     * Without a network connection, only an alert is shown; no request is made and the splash
     * stays open.
     */
    private fun CallAPI() {
        if (AppHelper.isNetworkConnected(this)){
            val map = ArrayMap<String, String>()
            // The request carries a single "app_stat" key with an empty value.
            map["app_stat"]=""
            model.app_live(map).observe(this, {
                when(it.status){
                    Status.SUCCESS->{
                        binding.progerss.visibility=View.GONE
                        with(it.data as BaseModel){
                           // The !! operators throw if the response lacks live, cat_show or
                           // search_show.
                           decideAndOpen(live!!,cat_show!!,search_show!!)
                        }
                    }
                    Status.ERROR->{
                        binding.progerss.visibility=View.GONE
                        // On error, the progress indicator is hidden and the server message is
                        // toasted; no navigation happens.
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING->{
                        binding.progerss.visibility=View.VISIBLE
                    }
                    else->{}
                }
            })

        }else{
            AppHelper.showAlertDefault(this,getString(R.string.check_network))
        }
    }
    }
