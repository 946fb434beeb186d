/*
 * Category node whose children list holds further CatList entries, forming a tree.
 */
package com.calderix.utils.data.model

class CatList {

    var id: String = ""
    var cat_name: String = ""
    var cat_slug: String = ""
    var cat_image: String = ""
    var click_: String = ""
    var children = ArrayList<CatList>()
}
