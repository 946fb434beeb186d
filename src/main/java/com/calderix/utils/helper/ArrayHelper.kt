/*
 * Builds the app's two menu lists from MenuItems, using Keys constants as titles and an empty
 * string as the second argument. Both properties are computed getters, so each read builds a new
 * list, and changing one result leaves later reads unaffected. menuArray holds the main navigation
 * entries with icons. pMenuArray holds FAQ, a policies entry that nests four policy links, and
 * contact.
 */
package com.calderix.utils.helper

import com.calderix.R
import com.calderix.models.MenuItems

object ArrayHelper {

    /**
     * Six entries in a fixed order: home, all categories, orders, profile, addresses and
     * notifications, each with its own drawable.
     */
    val menuArray : ArrayList<MenuItems>
        get(){
            var mArray = ArrayList<MenuItems>()

            val linkA: ArrayList<MenuItems> = ArrayList()

            linkA.add(MenuItems(Keys.refund_policy, "", 0))

            linkA.add(MenuItems(Keys.disclaimer_policy, "", 0))

            linkA.add(MenuItems(Keys.custom_duty, "", 0))

            linkA.add(MenuItems(Keys.terms_conditions, "", 0))


            mArray.add(MenuItems(Keys.home, "", R.drawable.ic_home))

            mArray.add(MenuItems(Keys.all_categories, "", R.drawable.ic_all_categories))

            mArray.add(MenuItems(Keys.my_orders, "", R.drawable.ic_my_orders))

            mArray.add(MenuItems(Keys.profile, "", R.drawable.ic_my_profiles))

            mArray.add(MenuItems(Keys.my_address, "", R.drawable.ic_address))

            mArray.add(MenuItems(Keys.notifications, "", R.drawable.ic_notifications))

            return mArray
        }

    /**
     * Three entries. Only the second, terms_policy, uses the four-argument constructor and carries
     * linkA as its nested items.
     */
    val pMenuArray : ArrayList<MenuItems>
    get(){
        val mArray = ArrayList<MenuItems>()


        val linkA: ArrayList<MenuItems> = ArrayList()
        // Child links pass 0 as the drawable id, a value Android never assigns to a real resource.
        linkA.add(MenuItems(Keys.refund_policy, "", 0))

        linkA.add(MenuItems(Keys.disclaimer_policy, "", 0))

        linkA.add(MenuItems(Keys.custom_duty, "", 0))

        linkA.add(MenuItems(Keys.terms_conditions, "", 0))

        mArray.add(MenuItems(Keys.faq, "", R.drawable.ic_faq))
        mArray.add(
            MenuItems(
                Keys.terms_policy,
                "",
                R.drawable.ic_term_policies,
                linkA
            )
        )

        mArray.add(MenuItems(Keys.contact, "", R.drawable.ic_contact))

        return mArray
    }

}
