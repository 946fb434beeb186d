// Part of the shop server replacement (see ShopServer.kt): the catalogue read from catalog.json and its
// read-only endpoints (app switches, categories, home sections, product search, cancel reasons).
package com.calderix.server

import com.google.gson.Gson
import java.io.File
import kotlin.math.ceil
import kotlin.math.floor

class Cat(val id: String = "", val name: String = "", val slug: String = "", val img: String = "", val children: List<Cat> = emptyList())
class Prop(val name: String = "", val values: List<String> = emptyList(), val add: List<Double> = emptyList())
class Tile(val title: String = "", val slug: String = "", val img: String = "")
class Section(val title: String = "", val sort: String = "")
class Product(
    val id: String = "", val name: String = "", val cat: String = "", val price: Double = 0.0, val offer: Double = 0.0,
    val added: String = "", val sold: Int = 0, val rating: Double = 0.0, val stock: Int = 99, val maxQty: Int = 10,
    val imgs: List<String> = emptyList(), val props: List<Prop> = emptyList(), val spec: List<List<String>> = emptyList(),
    val desc: String = "", val related: List<String> = emptyList(),
)
class CatalogData(
    val app: Map<String, String> = emptyMap(), val cancelReasons: List<String> = emptyList(), val shipping: Double = 0.0,
    val freeOver: Double = 0.0, val categories: List<Cat> = emptyList(), val carousel: List<Tile> = emptyList(),
    val banners: List<Tile> = emptyList(), val sections: List<Section> = emptyList(), val products: List<Product> = emptyList(),
)

/** One buyable choice of a product: one value id per property (none for a product without options) and its prices. */
class Sku(val pid: String, val valueIds: List<String>, val values: List<Pair<String, String>>, val price: Double, val offer: Double) {
    val id get() = if (valueIds.isEmpty()) "" else "$pid-" + valueIds.joinToString("-")
}

class Catalog(file: File) {
    val data: CatalogData = Gson().fromJson(file.readText(), CatalogData::class.java)
    val products = data.products.associateBy { it.id }
    /** Units ordered through this server and not cancelled; they count toward fast_move. */
    val ordered = HashMap<String, Int>()
    private val allCats = flat(data.categories)

    val endpoints: Map<String, (Req) -> Json> = mapOf(
        "app_live" to { _ -> ok("", "live" to (data.app["live"] ?: "0"), "cat_show" to (data.app["cat_show"] ?: "0"), "search_show" to (data.app["search_show"] ?: "0")) },
        "categories" to { r -> ok("", "resData" to listOf(mapOf("catList" to data.categories.map { catJson(it, r) }))) },
        "more_categories" to { r ->
            val tree = data.categories.map { catJson(it, r) }
            ok("", "resData" to data.categories.zip(tree) { c, j -> tile(c.id, c.name, c.slug, c.img, r) + j + ("catList" to tree) })
        },
        "page_data" to ::pageData,
        "products" to ::products,
        "app_config" to { _ -> ok("", "resData" to listOf(mapOf("ARR_CANCEL_REASON" to data.cancelReasons))) },
    )

    fun valueId(p: Product, pi: Int, vi: Int) = "${p.id}${pi + 1}${vi + 1}"

    fun skus(p: Product): List<Sku> = p.props.foldIndexed(listOf(Sku(p.id, emptyList(), emptyList(), p.price, p.offer))) { pi, acc, prop ->
        acc.flatMap { s ->
            prop.values.mapIndexed { vi, v ->
                val add = prop.add.getOrElse(vi) { 0.0 }
                Sku(p.id, s.valueIds + valueId(p, pi, vi), s.values + (prop.name to v), s.price + add, s.offer + add)
            }
        }
    }

    /** The SKU named by product_options; "" stands for the product's first choice. */
    fun sku(p: Product, opt: String): Sku? = skus(p).let { all -> if (opt.isEmpty()) all.first() else all.firstOrNull { it.id == opt } }

    fun maxQty(p: Product) = minOf(p.maxQty, p.stock).coerceAtLeast(0)

    /** A product as a list or home card; both key sets the app reads are filled. */
    fun card(p: Product, r: Req): Json {
        val img = r.img(p.imgs.firstOrNull() ?: "")
        val pct = percent(p.price, p.offer)
        return mapOf(
            "id" to p.id, "title" to p.name, "img" to img, "mainImg" to img, "img_icon" to img, "currency_symbol" to "$",
            "productprice" to money(p.price), "productOfferPrice" to money(p.offer), "product_price" to money(p.price),
            "product_offer_price" to money(p.offer), "product_price_amnt" to if (p.stock <= 0) "0" else money(p.offer).substring(1),
            "offerPercentage" to pct, "product_discount_perc" to pct,
        )
    }

    private fun flat(cs: List<Cat>): List<Cat> = cs.flatMap { listOf(it) + flat(it.children) }
    private fun catJson(c: Cat, r: Req): Json = mapOf(
        "id" to c.id, "cat_name" to c.name, "cat_slug" to c.slug, "cat_image" to r.img(c.img), "click_" to "",
        "children" to c.children.map { catJson(it, r) },
    )
    private fun tile(id: String, title: String, slug: String, img: String, r: Req): Json =
        mapOf("id" to id, "title" to title, "slug" to slug, "img" to r.img(img), "img_icon" to r.img(img), "mainImg" to r.img(img))

    private fun sorted(list: List<Product>, sort: String) = when (sort) {
        "new" -> list.sortedByDescending { it.added }
        "popular" -> list.sortedByDescending { it.rating }
        "high" -> list.sortedByDescending { it.offer }
        "low" -> list.sortedBy { it.offer }
        "fast_move" -> list.sortedByDescending { it.sold + (ordered[it.id] ?: 0) }
        else -> list
    }

    private fun pageData(r: Req): Json {
        val sections = data.sections.map { s ->
            mapOf("slug" to "products", "title" to s.title, "arrItems" to sorted(data.products, s.sort).take(6).map { card(it, r) })
        }
        return ok("", "resData" to listOf(
            mapOf("slug" to "Home", "title" to "Featured", "arrItems" to data.carousel.mapIndexed { i, t -> tile("b${i + 1}", t.title, t.slug, t.img, r) }),
            mapOf("slug" to "categories", "title" to "Shop by Category", "arrItems" to data.categories.map { tile(it.id, it.name, it.slug, it.img, r) }),
        ) + sections.take(1) + listOf(
            mapOf("slug" to "HomeMiddle", "title" to "", "arrItems" to data.banners.mapIndexed { i, t -> tile("m${i + 1}", t.title, t.slug, t.img, r) }),
        ) + sections.drop(1))
    }

    // cat_slug "" or "null" means every product; a category covers its descendants. The search word matches
    // product names and category names. minPrice/maxPrice filter on the offer price.
    private fun products(r: Req): Json {
        val slug = r["cat_slug"].takeUnless { it == "null" } ?: ""
        val cat = if (slug.isEmpty()) null else allCats.firstOrNull { it.slug == slug } ?: return fail("No products found")
        val inCat = cat?.let { flat(listOf(it)).map { c -> c.slug }.toSet() }
        val key = r["search_key"].lowercase()
        val keyCats = flat(allCats.filter { key.isNotEmpty() && it.name.lowercase().contains(key) }).map { it.slug }.toSet()
        val found = data.products.filter { p ->
            (inCat == null || p.cat in inCat) && (key.isEmpty() || p.name.lowercase().contains(key) || p.cat in keyCats)
        }
        val min = r["minPrice"].toDoubleOrNull()
        val max = r["maxPrice"].toDoubleOrNull()
        val list = sorted(found.filter { (min == null || it.offer >= min) && (max == null || it.offer <= max) }, r["sort"])
        if (list.isEmpty()) return fail(if (key.isEmpty()) "No products found" else "No products match \"${r["search_key"]}\"")
        return ok(
            "", "totalCount" to list.size.toString(),
            "filters" to listOf(mapOf("setMinPrice" to floor(found.minOf { it.offer }).toInt().toString(), "setMaxPrice" to ceil(found.maxOf { it.offer }).toInt().toString())),
            "relatedCat" to (cat?.children ?: data.categories).map { catJson(it, r) },
            "resData" to list.page(r.page()).map { card(it, r) },
        )
    }
}
