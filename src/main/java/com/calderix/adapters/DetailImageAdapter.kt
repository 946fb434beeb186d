/*
 * Feeds a RecyclerView from one of two AllImgs lists, chosen by come_for: the value "allImges"
 * shows allImges with the image row layout, and any other value shows color with the color row
 * layout. Item count, layout choice and binding all follow that same switch. A tap marks the row
 * selected through the shared selected field on the AllImgs objects and requests redraws so
 * borders and overlays update. It then reports the item and its position to ClickCat.
 */
package com.calderix.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calderix.R
import com.calderix.utils.anim.PushDownAnim
import com.calderix.utils.data.model.AllImgs
import com.calderix.utils.helper.AppHelper

class DetailImageAdapter(
  val context: Activity, val color: ArrayList<AllImgs>, val allImges: ArrayList<AllImgs>,
  val come_for: String, val clickat: ClickCat
) : RecyclerView.Adapter<DetailImageAdapter.DataViewHolder>() {
  /**
   * Adapter position of the image row tapped most recently, or -1 before the first tap; set only
   * in bindImage's click handler.
   */
  private var currentPosition = -1
  /**
   * Position of the previously selected image row, or -1 if there is none yet. The next tap clears
   * its selected flag and redraws it.
   */
  private var lastPosition = -1

  private var currentPosition1 = -1
  private var lastPosition1 = -1


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
    // Both layouts must hold all five ids that DataViewHolder looks up. Each lookup goes into a
    // non-null field, so a missing view fails when the holder is created.
    return if (come_for.equals("allImges")) {
      val view = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.detail_image_adapter, parent, false)
      DataViewHolder(view)
    } else {
      val view = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.detail_color_adapter, parent, false)
      DataViewHolder(view)
    }
  }


  override fun onBindViewHolder(holder: DataViewHolder, position: Int) {

    if (come_for.equals("allImges")) {
      val str: AllImgs = allImges[position]
      holder.bindImage(str)
    } else {
      val colors: AllImgs = color[position]
      holder.bind(colors)
    }

  }

  override fun getItemCount(): Int {
    return if (come_for.equals("allImges")) {
      allImges.size
    } else {
      color.size
    }
  }

  inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    var product_image: ImageView = itemView.findViewById(R.id.product_image1)
    var product_image2: ImageView = itemView.findViewById(R.id.product_image2)
    var color_txt: TextView = itemView.findViewById(R.id.color_txt)
    var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    var parent_lay: FrameLayout = itemView.findViewById(R.id.parent_lay)


    /**
     * Binds a color entry. A non-empty prop_img is loaded as an image in a rounded frame; an empty
     * one shows display_name as text with no frame.
     */
    fun bind(colors: AllImgs) {
      if (colors.prop_img.length > 0) {
        product_image2.visibility = View.GONE
        product_image.visibility = View.VISIBLE
        color_txt.visibility = View.GONE
        AppHelper.loadImagewithLoader(context, product_image, colors.prop_img, progress_bar)
        parent_lay.background =
          ContextCompat.getDrawable(context, R.drawable.rect_circle)

      } else {
        product_image2.visibility = View.GONE
        product_image.visibility = View.GONE
        color_txt.visibility = View.VISIBLE
        color_txt.text = colors.display_name
        parent_lay.background = null


      }
      // This path keeps no record of the earlier selection, so it resets selected on every entry
      // of color and redraws the whole list rather than two rows.
      parent_lay.setOnClickListener {


        // only the tapped color stays selected
        for (imgs in color) {
          if (imgs.id.equals(colors.id)) {
            imgs.selected = "1"
          } else {
            imgs.selected = ""
          }
        }
        notifyDataSetChanged()
        // adapterPosition is read when the tap happens, so it is the row's current position, not
        // the one it had when bound.
        clickat.onClick(colors, adapterPosition)
      }

      if (colors.selected.equals("1")) {
        color_txt.background =
          ContextCompat.getDrawable(context, R.drawable.rect_border_red)
        // The overlay fades in only for image entries; a selected text entry keeps product_image2
        // hidden.
        if (colors.prop_img.length > 0) {


          AppHelper.crossfade_splash(product_image2, false)
        }

      } else {
        color_txt.background =
          ContextCompat.getDrawable(context, R.drawable.rect_border)
        AppHelper.crossfade_gone(product_image2, false)

      }
      // Attached on every bind, so a recycled row gets the press effect whichever entry it showed
      // before.
      val pushDownAnim = PushDownAnim.setPushDownAnimTo(parent_lay)
      AppHelper.pushDown(pushDownAnim)


    }


    /**
     * Binds an entry of allImges, loading prop_img with progress_bar as the loader. A selected
     * value of "1" shows the product_image2 overlay and the red border.
     */
    fun bindImage(str: AllImgs) {
      AppHelper.loadImagewithLoader(context, product_image, str.prop_img, progress_bar)

      parent_lay.setOnClickListener {
          // Example: with row 2 selected, tapping row 5 sets row 5's flag, clears row 2's, redraws
          // rows 5 and 2, and lastPosition becomes 5. Tapping row 5 again keeps its flag, because
          // lastPosition equals adapterPosition.
          str.selected = "1"
        // clear the previously selected image
        if (lastPosition > -1) {
          if (lastPosition != adapterPosition) {
            allImges.get(lastPosition).selected = ""
          }
        }
        currentPosition = adapterPosition
        notifyItemChanged(currentPosition)
        notifyItemChanged(lastPosition)
        // Updated only after both notifications, so the old row is the one redrawn.
        lastPosition = adapterPosition

        clickat.onClick(str, adapterPosition)
      }

      if (str.selected.equals("1")) {
        product_image2.visibility = View.VISIBLE
        parent_lay.background =
          ContextCompat.getDrawable(context, R.drawable.rect_border_red)


      } else {
        product_image2.visibility = View.GONE

        parent_lay.background =
          ContextCompat.getDrawable(context, R.drawable.rect_border)


      }

      val pushDownAnim = PushDownAnim.setPushDownAnimTo(parent_lay)
      AppHelper.pushDown(pushDownAnim)
    }
  }


  /**
   * Receives the tapped AllImgs and its position after the selection flags are updated and redraws
   * are requested.
   */
  interface ClickCat {
    fun onClick(all: AllImgs, position: Int)
  }
}
