/*
 * Shows a paged two-column grid of products for one category, with search, sorting and a stack of
 * visited categories. onCreate builds the view model and binding, then initView pushes the
 * starting category from the intent onto catList_History and requests page 0. Every request goes
 * through callApi, which uses the last history entry as the category and observes the view model's
 * LiveData to fill the adapter. Page "0" clears the list, while the adapter's load-more callback
 * increments page and appends. The search key, sort and price range are kept in fields so
 * load-more requests repeat the current query.
 */
package com.calderix.ui.activity.product_list

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.adapters.ProductListAdapter
import com.calderix.databinding.ActivityProductListBinding
import com.calderix.ui.activity.detail.ProductDetail
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.CatList
import com.calderix.utils.data.model.Header
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.calderix.utils.simplesearchview.SimpleSearchView
import com.calderix.utils.simplesearchview.utils.DimensUtils
import com.google.gson.Gson

import java.util.Timer
import java.util.TimerTask

/**
 * Implements SimpleDialog.Listener, so a category picked in that dialog arrives through onCall.
 */
class ProductList : AppCompatActivity(), SimpleDialog.Listener {
    private lateinit var menu1: Menu
    private lateinit var binding: ActivityProductListBinding
    private lateinit var viewModel: PoductListViewViewModel
    private lateinit var adapter: ProductListAdapter

    /**
     * Zero-based index sent as page_no; 0 starts a new list and each load-more adds one.
     */
    var page = 0
    private var totalCount = 0

    /**
     * Value in dp that setupSearchView converts to pixels and subtracts from the reveal
     * animation's x center.
     */
    val EXTRA_REVEAL_CENTER_PADDING = 40
    var search_key = ""
    /**
     * Holds the pending delayed search; it is cancelled on each text change, on submit and in
     * onDestroy.
     */
    private var timer: Timer? = null

    /**
     * Last price range and sort passed to callApi, reused by load-more so the next page matches;
     * an empty string means no filter.
     */
    private var minPrice = ""
    private var maxPrice = ""
    private var sort = ""
    /**
     * Overwritten from the first filters entry of a successful response; they start at "0" and
     * "100".
     */
    private var minValue = "0"
    private var maxValue = "100"

    /**
     * Related categories from the latest response; the categories menu opens its dialog only when
     * this is non-empty.
     */
    private var catList: List<CatList>? = ArrayList()

    /**
     * While this equals "0", a successful later page removes the loader row before appending
     * items.
     */
    private var aa = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one view model per activity across configuration changes; the
        // factory supplies an ApiHelper over the Retrofit service.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(PoductListViewViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list)
        // The lifecycle owner lets LiveData in the layout update the bindings, and
        // executePendingBindings applies them before initView touches the views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        initView()
    }

    lateinit var mTitle: TextView

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)
        mTitle = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            // callApi reads catList_History[size - 1], so the first request below relies on this
            // root entry being added.
            mTitle.text = intent.getStringExtra("title")
            val header = Header()
            // toString() turns a missing extra into the text "null".
            header.title = intent.getStringExtra("title").toString()
            header.cat_slug = intent.getStringExtra("cat_slug").toString()
            catList_History.add(header)
        }

        back_iv.setOnClickListener {
            onBackPressed()
        }

        //sreach view listener
        binding.searchView.setOnQueryTextListener(object :
            SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("SimpleSearchView", "Submit:$query")
                // Cancels any pending delayed search so the submitted query is not sent twice,
                // then reloads from page 0.
                timer?.cancel()
                page = 0
                search_key = query.toString()
                freshSearch()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke cancels the timer, so only a 600 ms pause lets a search fire;
                // typing "a" then "b" quickly searches only "ab".
                timer?.cancel()
                return false
            }

            override fun onQueryAfterTextChange(newText: String?): Boolean {
                // search only after typing has paused for 600 ms
                runOnUiThread(Runnable {
                    // Timer runs its task on a background thread, so the task posts back to the UI
                    // thread before touching page, fields or the adapter.
                    timer = Timer()
                    timer!!.schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread(Runnable {
                                page = 0
                                search_key = newText.toString()
                                freshSearch()
                            })
                        }
                    }, 600)
                })
                return true
            }

            // Clearing resets the key and reloads the category without any search text.
            override fun onQueryTextCleared(): Boolean {
                page = 0
                Log.d("SimpleSearchView", "Text cleared")
                search_key = ""
                freshSearch()
                return false
            }
        })

        setupUI()

        // The "Fast Moving Products" title starts with sort "fast_move"; any other title starts
        // with no sort.
        if (intent.getStringExtra("title") != null && intent.getStringExtra("title") == "Fast Moving Products") {
            callApi(page.toString(), "", "", "", "fast_move", catList_History.size - 1)
        } else {
            callApi(page.toString(), "", "", "", "", catList_History.size - 1)
        }
    }

    private fun setupUI() {
        adapter = ProductListAdapter(
            this, ArrayList(),

            object : ProductListAdapter.OnLoadMoreListener {
                // Adds the footer loader, then requests the next page with the stored search key,
                // prices and sort; after page 0 the next request sends "1".
                override fun onLoadMore() {

                    page++
                    loadMoreList()
                    callApi(
                        page.toString(),
                        search_key,
                        minPrice,
                        maxPrice,
                        sort,
                        catList_History.size - 1
                    )
                }
            },
            object : ProductListAdapter.ClickCat {
                // views must hold at least four views in order title, price, MRP and image; each
                // is paired with a transition name from string resources for the shared-element
                // animation.
                override fun onClick(catList: ResData, vararg views: View) {
                    val i = Intent(this@ProductList, ProductDetail::class.java)
                    i.putExtra("title", catList.title)
                    i.putExtra("id", catList.id)
                    i.putExtra("itemImage", catList.img)
                    i.putExtra("itemPrice", catList.productprice)
                    i.putExtra("itemTotalOfferPrice", catList.productOfferPrice)
                    val p1: androidx.core.util.Pair<View, String> = androidx.core.util.Pair.create(views[0], getString(R.string.product_title))
                    val p2: androidx.core.util.Pair<View, String> = androidx.core.util.Pair.create(views[1], getString(R.string.price))
                    val p3: androidx.core.util.Pair<View, String> = androidx.core.util.Pair.create(views[2], getString(R.string.mrp))
                    val p4: androidx.core.util.Pair<View, String> = androidx.core.util.Pair.create(views[3], getString(R.string.product_image))

                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@ProductList,p1,p2,p3,p4)
                    startActivity(i, options.toBundle())
                }

            })

        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        // The footer row spans both columns and every product takes one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isPositionFooter(position)) layoutManager.spanCount else 1
            }
        }
    }

    private fun callApi(
        page: String,
        search_key: String,
        minPrice1: String,
        maxPrice1: String,
        sort1: String,
        cat_pos: Int
    ) {
        // Offline, it alerts and returns before changing the list or the stored filters.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        // A first-page request empties the adapter and resets its paging flags so load-more can
        // fire again.
        if (page == "0") {
            adapter.clearList()
            adapter.isLast = false
            adapter.moreDataAvailable(true)
            adapter.isLoading = false
        }

        // Title and category slug come from the history entry at cat_pos; every caller passes the
        // last index.
        mTitle.text = catList_History[cat_pos].title
        // Stored so onLoadMore repeats the same sort and prices.
        sort = sort1
        minPrice = minPrice1
        maxPrice = maxPrice1

        val map = ArrayMap<String, String>()
        map.put("cat_slug", catList_History[cat_pos].cat_slug)
        map.put("search_key", search_key)
        map.put("minPrice", minPrice1)
        map.put("maxPrice", maxPrice1)
        map.put("sort", sort1)
        map.put("page_no", page)
        map.put("isApiFor", "playStore")
        map.put("user_id", AppHelper.userID(this))
        map.put("userCountry", DataStorage(this).getString("country_code").toString())

        // Each call observes the LiveData returned for this request; updates arrive as LOADING,
        // then SUCCESS or ERROR.
        viewModel.getProductList(map).observe(this, Observer {
            it?.let { resources ->
                when (resources.status) {
                    Status.SUCCESS -> {
                        binding.recyclerView.setVisibility(View.VISIBLE)
                        binding.progressBar.setVisibility(View.GONE)
                        // With no body, the let block ends with the list shown and the spinner
                        // hidden.
                        val dataResponse = resources.data ?: return@let //BaseModel
                        // Status "1" means the response carries results; anything else is handled
                        // as no results.
                        if (dataResponse.status == "1") {
                            binding.emptyLay.setVisibility(View.GONE)

                            if (dataResponse.filters.size > 0) {
                                minValue = dataResponse.filters[0].setMinPrice
                                maxValue = dataResponse.filters[0].setMaxPrice
                            }

                            // The related categories are also stored as a JSON string under the
                            // key "cat_value".
                            catList = dataResponse.relatedCat

                            // save value share relate category
                            DataStorage(this)
                                .saveArrayListAsString("cat_value", Gson().toJson(catList))

                            // Compares the total with this response's item count: total 8 with 8
                            // items marks the list last and stops load-more, while total 50 with
                            // 10 items keeps it on.
                            totalCount = dataResponse.totalCount!!.toInt()
                            if (totalCount == dataResponse.resData.size) {
                                adapter.markLast()
                                adapter.isLoading = false
                                adapter.moreDataAvailable(false)
                            }
                            if (dataResponse.resData.size > 0) {
                                // Only later pages have the loader row added by onLoadMore; page 0
                                // has none to remove.
                                if (page != "0") {
                                    if (aa == "0") {
                                        adapter.removeLoader("")
                                    }
                                }
                                retrieveList(dataResponse.resData)
                                adapter.moreDataAvailable(totalCount != dataResponse.resData.size)
                            } else {
                                // An empty page ends paging and removes the loader with a notify.
                                adapter.markLast()
                                adapter.removeLoader("notify")
                                adapter.isLoading = false
                                adapter.moreDataAvailable(false)
                                adapter.getListCount()
                            }
                        } else {
                            // On a non-"1" status paging stops; the empty layout shows only if
                            // nothing is loaded yet, so earlier pages stay visible.
                            adapter.markLast()
                            adapter.moreDataAvailable(false)
                            adapter.removeLoader("notify")
                            if(adapter.getListCount() == 0){

                                binding.emptyLay.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                    Status.ERROR -> {
                        // The list is hidden only when it has no items; either way the error
                        // message is shown as a toast.
                        if (adapter.getListCount() == 0) {
                            binding.recyclerView.setVisibility(View.GONE)
                            binding.progressBar.setVisibility(View.GONE)
                        } else {
                            binding.recyclerView.setVisibility(View.VISIBLE)
                            binding.progressBar.setVisibility(View.GONE)
                        }
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        // The full-screen spinner shows only for the first page; later pages rely
                        // on the footer loader.
                        if (page == "0") {
                            binding.progressBar.setVisibility(View.VISIBLE)
                        } else {
                            binding.progressBar.setVisibility(View.GONE)
                        }
                    }
                }
            }
        })
    }

    private fun retrieveList(products: ArrayList<ResData>) {
        adapter.addProList(products)
    }

    private fun loadMoreList() {
        adapter.addLoader()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stores the menu in menu1 for changeMenuColor and colors action_any red as the initial
     * choice.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        setupSearchView(menu)
        menu1 = menu

        // color of menu item
        val selectMenu = menu.findItem(R.id.action_any)
        var mNewTitle = SpannableString(selectMenu.title)
        mNewTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_500)), 0, mNewTitle.length, 0
        )
        selectMenu.title = mNewTitle

        // These titles open the search view at once; "Fast Moving Products" also hides
        // action_down.
        if (intent.getStringExtra("title") != null && intent.getStringExtra("title") == "Product Search") {
            menu1.performIdentifierAction(R.id.action_search, 0)
        }

        if (intent.getStringExtra("title") != null && intent.getStringExtra("title") == "Fast Moving Products") {
            menu1.performIdentifierAction(R.id.action_search, 0)
            menu1.findItem(R.id.action_down).setVisible(false)
        }


        return true
    }

    private fun setupSearchView(menu: Menu) {
        val item = menu.findItem(R.id.action_search)
        // Links the search view to the search menu item, then moves the reveal center left by 40
        // dp in pixels.
        binding.searchView.setMenuItem(item)
        binding.searchView.revealAnimationCenter!!.x -=
            DimensUtils.convertDpToPx(EXTRA_REVEAL_CENTER_PADDING, this@ProductList)
    }

    override fun onDestroy() {
        // Cancels a pending search so it cannot post a request after the activity is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // pass instance of menu item will be changing color
        changeMenuColor(item)
        // Every option below starts a new list from page 0, after the clicked title has been
        // recolored.
        page = 0
        when (item.getItemId()) {
            R.id.action_any -> {
                search_key = ""
                freshSearch()
            }
            R.id.action_categories -> {
                // The dialog opens only when the last response listed related categories; a choice
                // returns through onCall.
                if (catList != null && catList!!.size > 0) {
                    var dlCat = SimpleDialog()
                    dlCat.show(supportFragmentManager, "")
                }

            }
            // Sort choices keep the searched word and send empty prices, so an earlier price range
            // is not applied.
            R.id.action_new -> callApi(page.toString(), search_key, "", "", "new", catList_History.size - 1)
            R.id.action_popular -> callApi(
                page.toString(),
                search_key,
                "",
                "",
                "popular",
                catList_History.size - 1
            )
            R.id.action_high -> callApi(
                page.toString(),
                search_key,
                "",
                "",
                "high",
                catList_History.size - 1
            )
            R.id.action_low -> callApi(page.toString(), search_key, "", "", "low", catList_History.size - 1)

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Colors the matching title red and every other title black in the submenu of the second
     * top-level item; a click on "List Filter" leaves all colors as they are.
     */
    fun changeMenuColor(item1: MenuItem) {
        val s = menu1.getItem(1).subMenu
        val count = menu1.getItem(1).subMenu.size()
        for (i in 0 until count) {
            val item: MenuItem = s.getItem(i)
            if (item1.title != "List Filter") {
                if (item1.title == item.title) {
                    // set your color here
                    val mNewTitle = SpannableString(item.title)
                    mNewTitle.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_500)),
                        0,
                        mNewTitle.length,
                        0
                    )
                    item.setTitle(mNewTitle)
                } else {
                    val mNewTitle = SpannableString(item.title)
                    mNewTitle.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)),
                        0,
                        mNewTitle.length,
                        0
                    )
                    item.setTitle(mNewTitle)
                }
            }
        }
    }

    /**
     * Hides the list until the response shows it again, then requests the current page with the
     * stored search key and empty prices and sort.
     */
    fun freshSearch() {
        binding.recyclerView.setVisibility(View.GONE)
        callApi(
            page.toString(),
            search_key,
            "",
            "",
            "",
            catList_History.size - 1
        )
    }

    /**
     * Pushes the chosen category and reloads unless an entry with the same title exists; with
     * history [Shoes], choosing Boots gives [Shoes, Boots] and loads Boots.
     */
    override fun onCall(title: String, cat_slug: String) {
        val header = Header()

        var found = "0"
        for (i in catList_History.iterator()) {
            if (title == i.title) {
                found = "1"
                break
            }
        }

        if ("0" == found) {
            header.title = title
            header.cat_slug = cat_slug
            catList_History.add(header)
            freshSearch()
        }

    }

    /**
     * Stack of visited categories; the last entry is the current one and the first comes from the
     * intent.
     */
    var catList_History = ArrayList<Header>()
    /**
     * Back pops to the previous category and reloads from page 0: [Shoes, Boots] becomes [Shoes].
     * With one entry left, the activity closes.
     */
    override fun onBackPressed() {
        if (catList_History.size > 1) {
            catList_History.removeAt(catList_History.size - 1)
            page = 0
            freshSearch()
        } else {
            super.onBackPressed()
        }
    }

}
