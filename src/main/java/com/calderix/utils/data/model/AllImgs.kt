/*
 * Holds one image entry's string fields, all empty by default, plus two pairs of position counters
 * that start at -1.
 */
package com.calderix.utils.data.model

class AllImgs {

    var name: String = ""
    var id: String = ""
    var display_name: String = ""
    var prop_img: String = ""
    var selected: String = ""
    var propertyName: String = ""
    var click: String = ""
    var currentPosition = -1
    var lastPosition = -1
    var currentPosition1 = -1
    var lastPosition1 = -1
}
