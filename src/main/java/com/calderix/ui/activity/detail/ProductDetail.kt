/*
 * Shows one product and lets a signed-in user add it to the cart or buy it now. Intent extras fill
 * in a first title, image and price right away, then CallAPI(id) loads the full detail and builds
 * the gallery, option chips, specification list, HTML description and related products. Option
 * taps set selected flags inside the shared skuPrice object. The click coroutine joins the
 * selected value ids, finds the matching SKU and passes it to setPrice, which stores its
 * propertySkuId in product_options and labels the main button. The add-to-cart and buy-now buttons
 * check that every property has a selection, then addToCart builds a one-item JSON array and
 * AddProduct posts it. A login returning RESULT_OK reloads the detail.
 */
package com.calderix.ui.activity.detail

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.ayahotel.utils.helper.DataStorage
import com.calderix.MainActivity
import com.calderix.R
import com.calderix.adapters.AttrAdapter
import com.calderix.adapters.DetailImageAdapter
import com.calderix.adapters.HorAdapter
import com.calderix.adapters.SpecificationAdapter
import com.calderix.databinding.ActivityProductDetailBinding
import com.calderix.ui.activity.cart.CartActivity
import com.calderix.ui.activity.login.LoginActivity
import com.calderix.ui.base.ViewModelFactory
import com.calderix.ui.zoom.ZoomClass
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.AllImgs
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.model.Specfication
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The screen's behaviour depends on the text of tvAddCart: the click handlers compare it with
 * R.string.add_to_cart to choose between adding and opening the cart. CallAPI and setPrice are the
 * two places that set it.
 */
class ProductDetail : AppCompatActivity() {
    /**
     * Built with ViewModelFactory around the Retrofit-backed ApiHelper. Every network call here
     * goes through it and returns observable results carrying LOADING, SUCCESS or ERROR.
     */
    private lateinit var model: ProductDetailViewModel
    lateinit var binding: ActivityProductDetailBinding
    /**
     * Holds the propertySkuId of the SKU most recently passed to setPrice. It stays empty when
     * setPrice has not been called, and addToCart sends it as it stands.
     */
    private var product_options = ""
    private var product_options_size = ""
    private var product_options_size_selected = ""
    private var product_options_color = ""
    private var product_options_color_selected = ""
    private var comValue = ResData()
    /**
     * Replaced by each successful CallAPI. The option adapter built in that same call and the
     * add/buy handlers all work on this field, so the selected flags they read live in the object
     * from the latest load.
     */
    var skuPrice = Specfication()
    private lateinit var llChoose1: LinearLayout
    private var cartItems: ArrayList<ResData> = ArrayList()
    /**
     * The product id from the "id" extra. It is reused for every detail reload and sent as itm_id
     * in the cart payload.
     */
    private var id = ""
    /**
     * Set in onCreate through openActivityResult and launched only by gotoLogin.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private var come_for="0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider keeps the ViewModel for this activity's scope, so a configuration change
        // reuses the same instance.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        )[ProductDetailViewModel::class.java]
        // Inflates the layout and returns its binding in one step. The lifecycle owner lets
        // LiveData used in layout expressions follow this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        binding.lifecycleOwner = this
        binding.viewModel = model
        // Applies the viewModel variable to the views now instead of on the next frame.
        binding.executePendingBindings()
        // Registration has to happen while the activity is being created, because
        // registerForActivityResult throws once the activity is started. It therefore runs here
        // before any click can reach gotoLogin.
        openActivityResult()
        initView()
    }

    /**
     * Paints what the caller already knows from the extras, starts the detail load and wires the
     * tabs and the collapsing header. The cart buttons get their listeners only after the detail
     * arrives in CallAPI.
     */
    private fun initView() {
        val tbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = tbar.findViewById(R.id.toolbar_title)
        val backBtn: AppCompatImageView = findViewById(R.id.back_iv)
        llChoose1 = findViewById(R.id.ll_choose1)
        setSupportActionBar(tbar)
        // The platform title is hidden because toolbar_title is filled by the offset listener
        // below.
        if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)
        backBtn.setOnClickListener { onBackPressed() }

        // toString() on an absent extra yields the text "null", and that string is what later goes
        // into the request and the cart payload.
        id=intent.getStringExtra("id").toString()
        val title=intent.getStringExtra("title").toString()
        val itemPrice=intent.getStringExtra("itemPrice").toString()
        val itemTotalOfferPrice=intent.getStringExtra("itemTotalOfferPrice").toString()
        // The template also turns an absent extra into "null", so only an explicit "0" takes the
        // sold-out branch. Related-product taps below never put product_price_amnt, so their
        // screens start with the normal price display.
        val productPriceAmnt="${intent.getStringExtra("product_price_amnt")}"
        val itemImage="${intent.getStringExtra("itemImage")}"
        val price1 = AppHelper.removeFirstChar(itemTotalOfferPrice)
        val mrp1 = AppHelper.removeFirstChar(itemPrice)
        val price2 = price1!!.replace(".00","")
        val mrp2 = mrp1!!.replace(".00","")
        if (productPriceAmnt == "0") {
            binding.price.text = "Sold out"
            binding.mrp.text = ""
            binding.price.setTextColor(ContextCompat.getColor(this, R.color.red_500))
        }else {
            // Shows the formatted price strings exactly as the caller sent them. setPrice
            // overwrites them later with SKU prices.
            binding.price.text = itemTotalOfferPrice
            binding.mrp.text = itemPrice
            binding.price.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        // Compares the raw extras. For example, "10.00" and "10.00" hide the MRP line, while
        // "10.00" against "12.00" shows it struck through.
        if (itemTotalOfferPrice == itemPrice) {
            binding.mrp.visibility = View.GONE
        } else {
            binding.mrp.visibility = View.VISIBLE
        }

        binding.productTitle.text = title
        // This image is a placeholder shown at once. A successful CallAPI replaces it with the
        // first entry of allImgs when the server sends any.
        AppHelper.loadImagewithLoader(this,binding.productImage,itemImage,binding.progressBar)

        // The request is asynchronous, so the listeners set below are in place before its result
        // is delivered on the main thread.
        CallAPI(id)
        try {
            // Strikes through the MRP so it reads as the pre-offer price.
            binding.mrp.paintFlags = (binding.mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }catch (e:Exception){
        }

        // Each tab restyles itself as active and its twin as inactive, then crossfades between
        // specRv and descriptionTxt1 with the two views passed in the opposite order to its twin.
        binding.specification.setOnClickListener {
            binding.description.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.descriptionTxt.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.specification.setBackgroundResource(R.drawable.rect_red)
            binding.specificationTxt.setTextColor(ContextCompat.getColor(this, R.color.white))
            AppHelper.crossfade(binding.specRv, binding.descriptionTxt1, false)
        }
        binding.description.setOnClickListener {
            binding.specification.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.specificationTxt.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.description.setBackgroundResource(R.drawable.rect_red)
            binding.descriptionTxt.setTextColor(ContextCompat.getColor(this, R.color.white))
            AppHelper.crossfade(binding.descriptionTxt1, binding.specRv, false)
        }
        // Gives the two tabs and both cart buttons the pressed-down animation.
        AppHelper.pushDown(PushDownAnim.setPushDownAnimTo(binding.description,binding.specification,binding.addToCart,binding.buyNow))
        // verticalOffset is 0 when the app bar is fully expanded and becomes more negative as it
        // collapses.
        binding.htabAppbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Beyond 370 px of collapse the title appears in the toolbar and the back button
                // gets a white backing. For example, -400 shows the title and -200 clears it.
                if (verticalOffset < -370) {
                    toolbarTitle.text = intent.getStringExtra("title")
                    backBtn.setBackgroundResource(R.drawable.rect_white)
                } else {
                    backBtn.setBackgroundResource(R.drawable.rect_ash);
                    toolbarTitle.text = ""
                }
            }
        })



    }

    /**
     * Starts the login screen through resultLauncher rather than startActivity, so its result can
     * trigger a reload of this product with the user's id.
     */
    private fun gotoLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // The "class" extra is passed on to the login screen with the value "MainActivity".
        intent.putExtra("class","MainActivity")
        resultLauncher.launch(intent)
    }
    /**
     * Sends the cart payload built by addToCart(). With action "buynow" a success opens the cart
     * and finishes this screen. Any other action shakes the button and reloads the detail, which
     * relabels the button. A refusal, a failure or no network enables the button again.
     */
    private fun AddProduct(
        cartJson: String,
        action:String
    ) {
        // addToCart disabled the button before calling this method, so every early exit has to
        // enable it again or it stays dead.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            // Enables the button again after the network check fails.
            binding.addToCart.isEnabled = true
            return
        }

        // user_id and userCountry come from local storage, and arr_cart is the JSON array string
        // built in addToCart.
        val data: ArrayMap<String, String> = ArrayMap<String, String>()
            data["user_id"] = AppHelper.userID(this)
            data["arr_cart"] = cartJson
            data["userCountry"] = DataStorage(this).getString("country_code").toString()
        // The observer is tied to this activity's lifecycle, so results that arrive after the
        // screen is destroyed are not delivered.
        model.addToCart(data)
            .observe(this) {
                when(it.status){
                    Status.LOADING -> {
                        AppHelper.showLoader(this)
                    }
                    Status.SUCCESS -> {
                        AppHelper.hideLoader()
                        // A SUCCESS result is expected to carry data; a null here throws.
                        val response = it.data!!
                        // The server signals acceptance with status "1"; any other value counts as
                        // a refusal.
                        if (response.status == "1") {
                            // "buynow" is the action that buyNow passes through addToCart. The
                            // plain add button passes "".
                            if(action == "buynow"){
                                AppHelper.onNextPage(
                                    this,
                                    Bundle(),
                                    CartActivity::class.java
                                )
                                // Sets the go-to-cart state before finish(), so the views are
                                // consistent if the activity is still briefly shown.
                                binding.addToCart.isEnabled = true
                                binding.tvAddCart.text = getString(R.string.goto_cart)
                                binding.buyNow.visibility = View.GONE
                                finish()
                            }else {
                                // TRANSLATION_X keyframes in pixels shrink from ±3 to ±1 and end
                                // at 0, so the button shakes and comes to rest in its normal
                                // place.
                                val mAnimator = ObjectAnimator.ofFloat(
                                    binding.addToCart,
                                    View.TRANSLATION_X,
                                    -3f,
                                    3f,
                                    -2f,
                                    2f,
                                    -2f,
                                    2f,
                                    -1f,
                                    1f,
                                    0f
                                )
                                // The 1300 ms are spread over the eleven keyframes.
                                mAnimator.duration = 1300L
                                mAnimator.start()
                                // Reloads the detail so isExistProduct and the SKU flags relabel
                                // the button as go-to-cart. The reload also enables the button
                                // again.
                                CallAPI(id)
                                MainActivity.cart_need = "0"
                            }
                        } else {
                            // A refused request enables the button again so the user can retry.
                            binding.addToCart.isEnabled = true
                        }
                        // The server's message is shown in green for both acceptance and refusal
                        // whenever one is present.
                        if (response.message != null) {
                            AppHelper.showAlertDefault(this,response.message.toString(),R.color.green)
                        }
                    }
                    // A transport or server error hides the loader, enables the button again and
                    // shows the error text as a long toast.
                    Status.ERROR -> {
                        AppHelper.hideLoader()
                        binding.addToCart.isEnabled = true
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
    }
    private fun getToCart(
    ) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val data: ArrayMap<String, String> = ArrayMap<String, String>()
        data["user_id"] = AppHelper.userID(this)
        data["isApiFor"] ="playStore"
        data["userCountry"] = DataStorage(this).getString("country_code").toString()
        model.getToCart(data)
            .observe(this) {
                when(it.status){
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val response = it.data!!
                        if (response.status == "1") {
                            if (response.orderInfo != null && response.orderInfo.size > 0) {
                                cartItems = response.orderInfo[0].cartItems
                                DataStorage(this).saveString(
                                    "cart_count",
                                    cartItems.size.toString()
                                )
                            }
                        }
                    }
                    Status.ERROR -> {
                        AppHelper.showToast(this, it.message.toString())
                    }
                }
            }
    }
    /**
     * Loads the product and rebuilds the screen from it. It runs on create, after a plain
     * add-to-cart and after a successful login, so every step below may run again on views that
     * were already filled.
     */
    private fun CallAPI(id:String) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        val data: ArrayMap<String, String> = ArrayMap<String, String>()
        data["id"] =id
        // A guest request carries no user_id. Only logged-in requests can identify a user for the
        // cart fields read below.
        if (AppHelper.loginStatus(this)){
            data["user_id"] = AppHelper.userID(this)
        }
        data["isApiFor"] ="playStore"
        data["userCountry"] = DataStorage(this).getString("country_code").toString()
        model.getProductDetail(data)
            .observe(this) {
                when(it.status){
                    Status.LOADING -> {
                        // Uses progersBar, not the progressBar that the image loader drives, so
                        // the page spinner and the image spinner are separate.
                        binding.progersBar.visibility = View.VISIBLE
                    }
                    Status.SUCCESS -> {
                        binding.progersBar.visibility = View.GONE
                        val response = it.data!!
                        if (response.status == "1") {
                            // The server's cartCnt replaces the stored cart_count on every
                            // successful load.
                            DataStorage(this).saveString("cart_count",response.resData[0].cartCnt)
                            // Shows the first gallery image in place of the intent image.
                            if(response.resData[0].allImgs.size >0){
                                AppHelper.loadImagewithLoader(this, binding.productImage, response.resData[0].allImgs[0],binding.progressBar)
                            }
                            // Each tap builds a new AllImgs list from the images of this response
                            // and opens the zoom screen at position "0".
                            binding.productImage.setOnClickListener {
                                val listM:ArrayList<AllImgs> = ArrayList<AllImgs>()
                                for (img in response.resData[0].allImgs) {
                                    val alms =AllImgs()
                                    alms.prop_img = img
                                    listM.add(alms)
                                }
                                val bundle=Bundle()
                                bundle.putString("come_for","photo")
                                bundle.putString("position","0")
                                bundle.putString("name",response.resData[0].product_name)
                                // The images travel as a Gson JSON string under "ChosenItems",
                                // with "come_for" set to "photo".
                                bundle.putString("ChosenItems",Gson().toJson(listM))
                                AppHelper.onNextPage(this,bundle,ZoomClass::class.java)
                            }
                            val listM:ArrayList<AllImgs> = ArrayList<AllImgs>()
                            // The thumbnail strip is shown only when the product has at least one
                            // image.
                            if (response.resData.size>0 &&response.resData[0].allImgs.size>0) {
                                for (img in response.resData[0].allImgs) {
                                    val alms =AllImgs()
                                    alms.prop_img = img
                                    listM.add(alms)
                                }
                                // Tapping a thumbnail scrolls the strip to it and shows it large
                                // through setImage.
                                val adapter = DetailImageAdapter(this, ArrayList(), listM, "allImges", object : DetailImageAdapter.ClickCat {
                                    override fun onClick(all: AllImgs, position: Int) {
                                        binding.imageRv.smoothScrollToPosition(position)
                                        setImage(all.prop_img)
                                    }
                                })
                                binding.imageRv.visibility = View.VISIBLE
                                binding.imageRv.setAdapter(adapter)
                            }

                            // From here on, option selection, the add/buy checks and setPrice all
                            // use this new object.
                            skuPrice = response.resData[0].skuPrice
                            // Sets the default label from the product-level flag. The SKU
                            // preselection below may override it through setPrice.
                            if (response.resData[0].isExistProduct.toInt() ==1){
                                binding.addToCart.isEnabled = true
                                binding.tvAddCart.text = getString(R.string.goto_cart)
                                binding.buyNow.visibility = View.GONE
                            }else{
                                binding.addToCart.isEnabled = true
                                binding.tvAddCart.text = getString(R.string.add_to_cart)
                                binding.buyNow.visibility = View.VISIBLE
                            }
                            // Option chips are built only for products that have at least one
                            // property.
                            if (skuPrice.skuPropertyList.size > 0){
                                // idPro becomes the comma-joined propertyIds of the first SKU
                                // flagged as already in the cart, and stays empty when no SKU is.
                                var idPro =""
                                // Preselect the SKU that is already in the cart
                                run loop@{
                                    skuPrice.skuPriceList.forEach {
                                        val isExistCart = "0"
                                        if (it.isExistCart == "1") {
                                            idPro = it.propertyIds
                                            setPrice(it, it.isExistCart)
                                            return@loop
                                        }else if (isExistCart == "1") {
                                            return@loop
                                        }
                                    }
                                }

                                // For example, "12,34" splits into ["12","34"]. An empty idPro
                                // splits into a single empty string, which marks only a value
                                // whose id is empty.
                                val splitString =idPro.split(",")
                                if (skuPrice.skuPropertyList.size > 0){
                                    // Only the index is destructured, so item1 and item2 are
                                    // positions. For each property, the first value whose id
                                    // appears in splitString is marked selected and has both
                                    // positions set to its own index. break then moves on to the
                                    // next property.
                                    loop@ for ((item1) in skuPrice.skuPropertyList.withIndex()) {
                                        for ((item2) in skuPrice.skuPropertyList[item1].propertyValues.withIndex()) {
                                            if (splitString.isNotEmpty()){
                                                // Only lists of one, two or three ids are matched,
                                                // so a SKU combining four or more properties
                                                // preselects nothing.
                                                if (splitString.size == 1){
                                                    if (skuPrice.skuPropertyList[item1].propertyValues[item2].id == splitString[0] ){
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].selected = "1"
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].selected = "1"
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].lastPosition1 = item2
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].currentPosition1 = item2
                                                        break
                                                    }
                                                }else if (splitString.size == 2){
                                                    if (skuPrice.skuPropertyList[item1].propertyValues[item2].id == splitString[0] || skuPrice.skuPropertyList[item1].propertyValues[item2].id == splitString[1] ){
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].selected = "1"
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].lastPosition1 = item2
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].currentPosition1 = item2
                                                        break
                                                    }
                                                }else if (splitString.size == 3){
                                                    if (skuPrice.skuPropertyList[item1].propertyValues[item2].id == splitString[0] || skuPrice.skuPropertyList[item1].propertyValues[item2].id == splitString[1] || skuPrice.skuPropertyList[item1].propertyValues[item2].id == splitString[2] ){
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].selected = "1"
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].lastPosition1 = item2
                                                        skuPrice.skuPropertyList[item1].propertyValues[item2].currentPosition1 = item2
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The click callback reads the selected flags kept in skuPrice,
                                // the same object handed to this adapter, to work out the chosen
                                // SKU.
                                val adapter = AttrAdapter(this, skuPrice, object :
                                    AttrAdapter.ClickCat {
                                    // position is the gallery index tied to the tapped option, and
                                    // prop_img is the image to show for it. An option without an
                                    // image leaves the gallery alone.
                                    override fun onClick(all: AllImgs, position:Int, pos:Int) {
                                        // The option has an image, so the gallery scrolls to it
                                        // and shows it large.
                                        if (all.prop_img.length>0){
                                            binding.imageRv.smoothScrollToPosition(position)
                                            setImage(all.prop_img)
                                        }
                                        // GlobalScope.async on Dispatchers.Main runs after this
                                        // click on the main thread, where the selection flags and
                                        // skuPrice are changed, so it reads them settled.
                                        GlobalScope.async(Dispatchers.Main) {
                                            // proId joins the ids in property order and proId1
                                            // joins them in reverse. For example, Colour 12 and
                                            // Size 34 give "12,34" and "34,12". Three properties
                                            // a, b, c give only "a,b,c" and "c,b,a".
                                            var proId=""
                                            var proId1=""
                                            var isExit="0"
                                            var check = "0"
                                            // Takes the first selected value of each property. A
                                            // property with none sets check to "2" and stops, so
                                            // no SKU is looked up and the price stays as it was.
                                            for (property in skuPrice.skuPropertyList) {
                                                isExit = "0"
                                                for (value in property.propertyValues) {
                                                    Log.e("Asdfasdfasdfasdf",Gson().toJson(value))
                                                    if (value.selected=="1"){
                                                        isExit="1"
                                                        // The first selected id starts both strings. Each
                                                        // later id is appended to proId and prepended to
                                                        // proId1.
                                                        if (proId.length ==0){
                                                            proId = value.id
                                                            proId1 = value.id
                                                        }else {
                                                            proId =proId +","+ value.id
                                                            proId1 =value.id +","+ proId1
                                                        }
                                                        break
                                                    }
                                                }
                                                if (isExit =="0") {
                                                    check = "2"
                                                    break
                                                }
                                            }
                                            // Every property has a selection: look up the matching SKU, trying both id orders
                                            if (check =="0") {
                                                isExit ="0"
                                                for (sku in skuPrice.skuPriceList) {
                                                    if (proId == sku.propertyIds) {
                                                        setPrice(sku, sku.isExistCart)
                                                        isExit ="1"
                                                        break
                                                    }
                                                }
                                                // Runs only when the forward order matched no SKU's
                                                // propertyIds.
                                                if (isExit == "0"){
                                                    for (sku in skuPrice.skuPriceList) {
                                                        if (proId1 == sku.propertyIds) {
                                                            setPrice(sku, sku.isExistCart)
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                })
                                if (skuPrice != null) {
                                    binding.llChoose1.visibility = View.VISIBLE
                                    binding.attrRv.visibility = View.VISIBLE
                                    binding.attrRv.setAdapter(adapter)
                                }
                            }

                            // A logged-out tap goes to login. A logged-in tap either adds to the
                            // cart or opens the cart, depending on the current button label.
                            binding.addToCart.setOnClickListener {
                                if (AppHelper.loginStatus(this)){
                                    // The label is set by CallAPI or setPrice. Any text other than
                                    // add_to_cart means the product is already in the cart.
                                    if (binding.tvAddCart.text.toString() == getString(R.string.add_to_cart)){
                                        var check = ""
                                        var allSelected = ""
                                        // Collects the names of properties that have no selected
                                        // value. For example, Colour and Size both unselected give
                                        // "Please select Colour, Size".
                                        for ((item1) in skuPrice.skuPropertyList.withIndex()) {
                                            check ="0"
                                            if (skuPrice.skuPropertyList.size >0){
                                                skuPrice.skuPropertyList[item1].propertyValues.forEach{
                                                    if (it.selected == "1"){
                                                        check ="1"
                                                    }
                                                }
                                                // This property has no selected value, so its name
                                                // is added to the list.
                                                if (check =="0"){
                                                    if (allSelected.length>0){
                                                        allSelected= allSelected+", "+skuPrice.skuPropertyList[item1].propertyName
                                                    }else{
                                                        allSelected= allSelected+skuPrice.skuPropertyList[item1].propertyName
                                                    }
                                                }
                                            }
                                        }
                                        // An empty list means every property has a choice, or
                                        // there are no properties. The empty action makes
                                        // AddProduct shake and reload instead of opening the cart.
                                        if (allSelected.length ==0) {
                                            addToCart("")
                                        }else{
                                            AppHelper.showAlertDefault(this,"Please select "+allSelected)
                                            // Scrolls to the option block's bottom plus twice the
                                            // button height plus 50 px. For example, a bottom of
                                            // 800 and a height of 120 give 1090.
                                            binding.scrollView.smoothScrollTo(0,llChoose1.bottom+binding.addToCart.height*2+50)
                                        }
                                    }else{
                                        AppHelper.onNextPage(this,Bundle(),CartActivity::class.java)
                                        finish()
                                    }
                                }else{
                                    gotoLogin()
                                }
                            }
                            // Repeats the same check but passes "buynow". It reads the add
                            // button's label, and buyNow is hidden whenever that label is
                            // go-to-cart.
                            binding.buyNow.setOnClickListener {
                                if (AppHelper.loginStatus(this)){
                                    // Same label test as the add button: the add_to_cart text
                                    // means the item can still be bought now, anything else opens
                                    // the cart.
                                    if (binding.tvAddCart.text.toString() == getString(R.string.add_to_cart)){
                                        var check = ""
                                        var allSelected = ""
                                        for ((item1) in skuPrice.skuPropertyList.withIndex()) {
                                            check ="0"
                                            if (skuPrice.skuPropertyList.size >0){
                                                skuPrice.skuPropertyList[item1].propertyValues.forEach{
                                                    if (it.selected == "1"){
                                                        check ="1"
                                                    }
                                                }
                                                if (check =="0"){
                                                    if (allSelected.length>0){
                                                        allSelected= allSelected+", "+skuPrice.skuPropertyList[item1].propertyName
                                                    }else{
                                                        allSelected= allSelected+skuPrice.skuPropertyList[item1].propertyName
                                                    }
                                                }
                                            }
                                        }
                                        if (allSelected.length ==0) {
                                            addToCart("buynow")
                                        }else{
                                            AppHelper.showAlertDefault(this,"Please select "+allSelected)
                                            binding.scrollView.smoothScrollTo(0,llChoose1.bottom+binding.addToCart.height*2+50)
                                        }
                                    }else{
                                        AppHelper.onNextPage(this,Bundle(),CartActivity::class.java)
                                        finish()
                                    }
                                }else{
                                    gotoLogin()
                                }
                            }

                            // The specification list is built only when the server sends at least
                            // one entry.
                            if (response.resData.size>0 && response.resData[0].productSpecfication.size > 0){
                                val adapter = SpecificationAdapter(
                                    this, response.resData[0].productSpecfication
                                )
                                binding.specRv.setAdapter(adapter)
                                // Replays the list's layout animation on every load.
                                binding.specRv.scheduleLayoutAnimation()
                            }
                            if (response.resData.size>0){
                                // The two-argument fromHtml with compact mode exists from API 24.
                                // Older devices use the single-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.descriptionTxt1.text = Html.fromHtml(response.resData[0].product_description,Html.FROM_HTML_MODE_COMPACT)
                                } else {
                                    binding.descriptionTxt1.text = Html.fromHtml(response.resData[0].product_description)
                                }
                                binding.descriptionTxt1.visibility = View.VISIBLE
                                // The related strip and its heading appear only when related
                                // products exist.
                                if (response.resData[0].relatedProducts.size >0){
                                    val adapter1 = HorAdapter(
                                        this, response.resData[0].relatedProducts, object : HorAdapter.ClickCat {
                                            override fun onClick(proList: ResData, vararg views: View) {
                                                // Opens another copy of this screen for the tapped
                                                // product. Only title, id, image and both prices are
                                                // passed.
                                                val intent = Intent(this@ProductDetail, ProductDetail::class.java)
                                                val p1: Pair<View, String> = Pair.create(binding.productTitle, getString(R.string.product_title))
                                                val p2: Pair<View, String> = Pair.create(binding.price, getString(R.string.price))
                                                val p3: Pair<View, String> = Pair.create(binding.mrp, getString(R.string.mrp))
                                                val p4: Pair<View, String> = Pair.create(binding.productImage, getString(R.string.product_image))
                                                // The title, price, MRP and image animate into the
                                                // new screen. Each transition name comes from a
                                                // string resource that the layouts must share.
                                                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@ProductDetail, p1, p2,p3,p4)
                                                intent.putExtra("title", proList.title)
                                                intent.putExtra("id", proList.id)
                                                intent.putExtra("itemImage", proList.img)
                                                intent.putExtra("itemPrice", proList.productprice)
                                                intent.putExtra("itemTotalOfferPrice", proList.productOfferPrice)
                                                startActivity(intent, options.toBundle())
                                            }
                                        }
                                    )
                                    binding.relatedRv.setAdapter(adapter1)
                                    binding.relatedRv.visibility = View.VISIBLE
                                    binding.relatedPro.visibility = View.VISIBLE
                                }

                                // Reveals the bottom cart bar only after a successful load that
                                // returned a product.
                                AppHelper.crossfade_splash(binding.bottomAddLay, false)

                            }

                        }
                    }
                    // On error the page spinner is hidden and the message is shown as a long
                    // toast. The screen keeps what the extras painted.
                    Status.ERROR -> {
                        binding.progersBar.visibility = View.GONE
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
    }

    /**
     * Runs the default back handling and then asks for a finish that plays the shared-element
     * return transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        supportFinishAfterTransition()
    }

    /**
     * The toolbar's up action goes through the same back path.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun getBitmapFromURL(src: String?): Bitmap? {
        return try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Shows an image large and brings it into view.
     */
    fun setImage(str: String){
        // An empty string skips loading but still scrolls to the top and expands the app bar.
        if (str.length>0)   AppHelper.loadImagewithLoader(this, binding.productImage, str,binding.progressBar)
        binding.scrollView.smoothScrollTo(0,0)
        binding.htabAppbar.setExpanded(true)
    }

    /**
     * Called from the coroutine in the option click handler and from the detail load, both on the
     * main thread; every view change still goes through runOnUiThread. product_options keeps the
     * chosen SKU id for the next addToCart(). An offer_price of "0" hides the whole bottom bar.
     */
    fun setPrice(sku: Specfication, isExistCart: String) {
        // Wraps every view change in one main-thread block.
        runOnUiThread {
            try {
                // Recorded before any view work, so the chosen SKU is kept even when the price
                // display fails.
                product_options = sku.propertySkuId
                // A "0" offer price shows "Sold out" in the error colour and hides both the MRP
                // and the cart bar. Any other value shows offer_price over the struck-through
                // price.
                if (sku.offer_price =="0"){
                    binding.price.text = "Sold out"
                    binding.price.setTextColor(ContextCompat.getColor(this, R.color.alert_default_error_background))
                    binding.mrp.visibility = View.GONE
                    binding.bottomAddLay.visibility = View.GONE
                }else{
                    binding.bottomAddLay.visibility = View.VISIBLE
                    binding.price.text = sku.offer_price
                    binding.mrp.text = sku.price
                    binding.mrp.visibility = View.VISIBLE
                    binding.price.setTextColor(ContextCompat.getColor(this, R.color.black))
                }
                // Sets the label that the click handlers test. "1" makes the next tap open the
                // cart, anything else makes it add.
                if (isExistCart =="1"){
                    binding.addToCart.isEnabled = true
                    binding.tvAddCart.text = getString(R.string.goto_cart)
                    binding.buyNow.visibility = View.GONE
                }else{
                    binding.addToCart.isEnabled = true
                    binding.tvAddCart.text = getString(R.string.add_to_cart)
                    binding.buyNow.visibility = View.VISIBLE
                }
                } catch (e: Exception) {
            }
        }
    }

    /**
     * str is passed through as the action: "" from the add button, "buynow" from buyNow.
     */
    fun addToCart(str: String){
        val product = JSONArray()
        val jsonObject1 = JSONObject()
        // Sends one line of the current product with the SKU that setPrice stored in
        // product_options.
        jsonObject1.put("itm_id", id)
        jsonObject1.put("product_options", product_options)
        jsonObject1.put("product_qty", "1")
        // The quantity is fixed at "1" and both logistics fields are sent empty.
        jsonObject1.put("logistics_id", "")
        jsonObject1.put("logisticsName", "")
        product.put(jsonObject1)
        // The button stays disabled until a later detail reload, the buy-now success path or a
        // refused or failed post sets isEnabled back to true, which blocks repeat posts while the
        // request is in flight.
        binding.addToCart.isEnabled = false
        AddProduct(product.toString(),str)
    }
    /**
     * Launched only from gotoLogin.
     */
    private fun openActivityResult() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // After a successful login the detail is loaded again with the user's id, so the
                // cart flags and the button label reflect that user.
                CallAPI(id)
                come_for ="1"
            }
        }
    }
}
