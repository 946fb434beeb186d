/*
 * Pages through the caller's fragment list, with page count and order taken from that list; only
 * the visible page moves to the resumed state.
 */
package com.calderix.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(

  fm: FragmentManager,
  var context: Context,
  var fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  override fun getCount(): Int {
    return fragments.size
  }

  override fun getItem(i: Int): Fragment {
    return fragments[i]
  }

}
