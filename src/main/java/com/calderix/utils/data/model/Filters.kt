package com.calderix.utils.data.model

/**
 * The price range the server offers for a product list. The names are the JSON keys, not setters.
 */
class Filters {
    var setMinPrice: String = ""
    var setMaxPrice: String = ""
}
