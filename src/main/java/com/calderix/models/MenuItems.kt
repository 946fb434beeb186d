package com.calderix.models

/**
 * A drawer or profile menu row. open_sub is "1" while the row's sub-items are shown.
 */
class MenuItems(
    val itemName: String,
    var open_sub: String,
    val itemImage: Int,
    val menuSubItems: ArrayList<MenuItems> = ArrayList()
)
