package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.addtrip.AddTripInputFragment

/** The add-trip sheet's pages: one AddTripInputFragment per tab, told its tab position. */
class TabPagerAdapter(fragmentManager: FragmentManager, private val count: Int) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = AddTripInputFragment.newInstance(position)

    override fun getCount() = count
}
