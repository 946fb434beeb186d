package com.calderix.utils.data.model

/**
 * One class in three roles: a product's skuPrice (skuPropertyList and skuPriceList), an entry of
 * skuPropertyList (propertyName and its propertyValues), an entry of skuPriceList (one SKU with
 * its ids and prices), and a productSpecfication row (name and value).
 */
class Specfication {
    var skuPropertyList: ArrayList<Specfication> = ArrayList()
    var skuPriceList: ArrayList<Specfication> = ArrayList()

    var propertyName: String = ""
    var propertyValues: ArrayList<AllImgs> = ArrayList()

    var propertySkuId: String = ""
    var propertyIds: String = ""
    var price: String = ""
    var offer_price: String = ""
    var isExistCart: String = ""

    var name: String = ""
    var value: String = ""
}
