package com.calderix.utils.data.model

/**
 * One level of the product-list category history: the title shown and the slug it loads.
 */
class Header {
    var title: String = ""
    var cat_slug: String = ""
}
