/*
 * Holds one mutable record of text fields and lists that many screens fill for their own needs,
 * such as product, cart line, tracking entry, shipping address, user profile and page addresses.
 * Every field starts with a non-null default, mostly an empty string, so readers need no null
 * checks except on the title. Parcelable support moves only the title and the seven fields
 * declared right after it. writeToParcel and the parcel constructor must stay in the same order.
 * Any other field comes back at its initial value after a round trip.
 */
package com.calderix.utils.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * The title is the only nullable field, and writeString and readString carry a null title through
 * unchanged.
 */
class ResData(var title: String? = "") : Parcelable {
    
    /**
     * These seven fields and the title are the only ones in the parcel, so adding one to the
     * parcel means editing both writeToParcel and the parcel constructor in the same position.
     */
    var slug:String = ""
    var id:String = ""
    var productOfferPrice:String = ""
    var productprice:String = ""
    var country_code:String = ""
    var currency_symbol:String = ""
    var img:String = ""



    /**
     * Reads must follow the write order in writeToParcel. The primary constructor takes the title
     * first, then the seven fields follow. Written values are never null, so toString() only
     * satisfies the non-null types. A null read would come back as the text "null".
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        this.slug = parcel.readString().toString()
        this.id = parcel.readString().toString()
        this.productOfferPrice = parcel.readString().toString()
        this.productprice = parcel.readString().toString()
        this.country_code = parcel.readString().toString()
        this.currency_symbol = parcel.readString().toString()
        this.img = parcel.readString().toString()


    }

    // Only the title and basic product fields travel through the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeString(id)
        parcel.writeString(productOfferPrice)
        parcel.writeString(productprice)
        parcel.writeString(country_code)
        parcel.writeString(currency_symbol)
        parcel.writeString(img)




    }

    /**
     * Only strings are written, so no file descriptors need flagging and 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up when it rebuilds
     * a ResData from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResData> {
        override fun createFromParcel(parcel: Parcel): ResData {
            return ResData(parcel)
        }

        /**
         * The array holds size nulls, and the framework fills the slots.
         */
        override fun newArray(size: Int): Array<ResData?> {
            return arrayOfNulls(size)
        }
    }
    

    /**
     * Nothing from here down goes into the parcel. For example, an object with itemQty set to "5"
     * comes back with "1", and hide comes back as "1".
     */
    var trackUserId:String=""
    var trackOrderId:String =""
    var trackUnread:String =""
    var trackOrderSKU:String=""
    var trackOrderMessage=""
    var trackOrderDate:String =""
    var trackOrderOn:String = ""
    var isExistProduct:String="0"
    var hide: String ="1"
    var live: String =""
    
    /**
     * Each instance builds its own empty lists, so two records never share one list.
     */
    var catList: ArrayList<CatList> = ArrayList()
     var filters: ArrayList<Filters> = ArrayList()

    var productSpecfication: ArrayList<Specfication> = ArrayList()
    var skuPrice = Specfication()

    var color : ArrayList<AllImgs> = ArrayList()
    var size = ArrayList<AllImgs>()
    var allImgs= ArrayList<String>()
    /**
     * relatedProducts and arrItems nest further ResData records.
     */
    var relatedProducts: ArrayList<ResData> = ArrayList()

    var product_name:String=""
    var content =""
    var mainImg:String=""
    var offerPercentage:String=""
    var product_price_amnt:String = "";
    var product_offer_price:String=""
    var product_price:String=""
    var product_discount_perc:String=""
    var img_icon:String=""
    var product_max_order_qty:String=""
    var product_description =""
    var item_id = ""
    var itemSKU = ""
    var itemName = ""
    /**
     * Quantities and amounts are kept as text such as "1", "30" and "0", so any arithmetic must
     * convert them first.
     */
    var itemQty = "1"
    var itemOption = ""
    var itemMaxQty = "30"
    var itemMRP = ""
    var propertySkus : ArrayList<AllImgs> = ArrayList()
    var itemDiscount = "0"
    var itemAmount = "0"
    var itemTotalAmount = "0"
    var itemTotalMRP = "0"
    var itemImage = ""
    
    var selected:String=""

    var cartCnt =""
    var arrItems: ArrayList<ResData> = ArrayList()

    var ARR_CANCEL_REASON: ArrayList<String> = ArrayList()


    var userRow = UserRow()

    var shippingTitle =  ""
    var shippingName =  ""
    var shippingAddressMode =  ""
    var shippingAddress1 =  ""
    var shippingArea =  ""
    var shippingCountry =  ""
    var shippingState =  ""
    var shippingDefaultAddress =  ""
    var shippingCity =  ""
    var shippingPincode =  ""
    var shippingPhone =  ""
    /**
     * Coordinates are kept as text and default to empty, so an address may have no location.
     */
    var shippingLatitude: String =  ""
    var shippingLongitude: String =  ""
    var shippingID =  ""

    var userPhoneVerified =  ""
    var userEmail =  ""
    var userGender =  ""
    var userPhoneCode =  ""
    var userPhoneCountryCode =  ""
    var userPhone =  ""
    var countryCode =  ""
    var userEmailVerified =  ""
    var userCurrencySymbol =  ""
    var userFirstName =  ""
    var userLastName =  ""
    var userActive =  ""

    /**
     * The page address fields all start empty.
     */
    var base_path = ""

    var terms_url: String = ""

    var faq_url: String = ""

    var return_url: String = ""

    var disclaimer_url: String = ""

    var customs_url: String = ""

    var contact_url: String = ""

}
