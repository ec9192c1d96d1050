package pl.velvolin.features.lanvomex.ui.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fixeads.olxportugal.R

/** The two tabs of the delivery settings: the carriers the seller ships with, and the payout cards. */
class DeliveryConfigAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val titles = intArrayOf(R.string.delivery_config_tab_carriers, R.string.delivery_config_tab_cards)

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DeliveryProviderConfigFragment.newInstance()
        else -> CardManagementFragment.newInstance()
    }

    fun getPageTitle(position: Int): CharSequence = activity.getString(titles[position])
}
