/*
 * Shows a list of images full screen in a zoomable pager, with a thumbnail strip that jumps the
 * pager to a tapped image. onCreate reads the title, mode, start position and a JSON image list
 * from the intent extras. Only the modes "photo", "scrap" and "main" build the pager and the
 * strip, and both read the same parsed list. The pager adapter tags each page view with its
 * position. setImage uses that tag to find the visible page and reload its picture with the
 * progress bar.
 */
package com.calderix.ui.zoom

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.calderix.R
import com.calderix.adapters.DetailImageAdapter
import com.calderix.utils.data.model.AllImgs
import com.calderix.utils.helper.AppHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The mode and the list live in fields because the inner pager adapter reads comeFor while it
 * inflates pages.
 */
class ZoomClass() : AppCompatActivity() {
    private lateinit var image_rv: RecyclerView
    private var myCustomPagerAdapter: MyCustomPagerAdapter? = null
    private var viewPager: ZoomViewPager? = null
    /**
     * Starts empty and is replaced by the parsed list; for any other mode it stays empty.
     */
    private var imageInfos = ArrayList<AllImgs>()
    private lateinit var progress_bar: ProgressBar
    private var comeFor = ""
    /**
     * Kept as text and converted with toInt when the pager opens; a non-numeric value there throws
     * NumberFormatException.
     */
    private var position = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)
        image_rv =  findViewById<RecyclerView>(R.id.image_rv)
        progress_bar =  findViewById<ProgressBar>(R.id.progress_bar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            // The built-in title is hidden so the custom toolbar_title TextView can show the
            // "name" extra instead.
            supportActionBar!!.setDisplayShowTitleEnabled(false)

                toolbar_title.text = "${intent.getStringExtra("name")}"

        }
        back_iv.setOnClickListener {
            onBackPressed()
        }
        // The template turns a missing extra into the text "null", so comeFor is never null and
        // then matches no mode.
        comeFor = "${intent.getStringExtra("come_for")}"
        position = "${intent.getStringExtra("position")}"
        if (comeFor.equals("photo") || comeFor.equals("scrap") || comeFor.equals("main")){

                val chosenItems = "${intent.getStringExtra("ChosenItems")}"
                if (chosenItems!= null) {
                    // The TypeToken keeps the generic List<AllImgs> type at runtime, so Gson can
                    // build AllImgs elements rather than plain maps.
                    imageInfos = Gson().fromJson(chosenItems, object : TypeToken<List<AllImgs>>() {}.type)

                    viewPager = findViewById<ZoomViewPager>(R.id.viewPager)
                    // The adapter must be set before setCurrentItem, or the pager would have no
                    // pages to move to.
                    myCustomPagerAdapter= MyCustomPagerAdapter(this, imageInfos)
                    viewPager!!.setAdapter(myCustomPagerAdapter)
                    // For example, a position extra of "2" opens the pager on the third image.
                    viewPager!!.setCurrentItem(position.toInt())
                }

            // Here index is the tapped position. It moves the thumbnail strip and the pager to the
            // same item.
            var adapter1 = DetailImageAdapter(this, arrayListOf(), imageInfos, "allImges", object : DetailImageAdapter.ClickCat {
                override fun onClick(all: AllImgs, index: Int) {
                    image_rv.smoothScrollToPosition(index);
                    viewPager!!.setCurrentItem(index)
                    // Runs after setCurrentItem, so viewPager.currentItem already points at the
                    // tapped page when setImage looks it up.
                    setImage(all.prop_img);
                }

            })
            // The strip becomes visible only in the three accepted modes.
            image_rv.visibility = View.VISIBLE
            image_rv.adapter = adapter1
        }


    }

    fun setImage(str: String) {
        // An empty path skips loading and leaves the current image in place. The picture goes to
        // the page on screen, found by its position tag, not to the last inflated page.
        if (str.length > 0) {
            // Matching works because instantiateItem stores the position as the Int tag, which
            // equals currentItem.
            AppHelper.loadImagewithLoader(this, viewPager!!.findViewWithTag<View>(viewPager!!.currentItem).findViewById(R.id.demoView), str, progress_bar);

        }
    }

    /**
     * An inner class, so it can read the activity's comeFor.
     */
    inner class MyCustomPagerAdapter(var context: Activity, var imageInfos: ArrayList<AllImgs>) :
        PagerAdapter() {
        var layoutInflater: LayoutInflater

        init {
            // Obtained once from the activity and reused for every page.
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            // The page count follows the list given to this adapter.
            return imageInfos.size
        }

        /**
         * instantiateItem returns the inflated view itself as the page key, so an identity check
         * suffices.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = layoutInflater.inflate(R.layout.zoom_adapter, container, false)
            // This tag lets setImage find the page for a given position.
            view.tag = position
             val imageView: ZoomageView = view.findViewById(R.id.demoView)
            if (comeFor.equals("photo") ) {
                // Page loads pass no progress bar, unlike the reload in setImage.
                AppHelper.loadImagewithLoader(context, imageView, imageInfos.get(position).prop_img);
            }else{
                AppHelper.loadImagewithLoader(context, imageView, imageInfos.get(position).prop_img);
            }
            // The page is attached here because the pager expects instantiateItem to add the view
            // to the container itself.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The object is the inflated view returned by instantiateItem, so removing it detaches
            // that page.
            container.removeView(`object` as LinearLayout)
        }
    }

}
