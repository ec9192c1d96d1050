/*
 * Screen that hosts delivery configuration pages in a view pager with tabs. onCreate inflates the
 * layout and makes the toolbar the action bar. It then attaches a DeliveryConfigAdapter to the
 * pager and links the tab layout, so each tab takes its label from the adapter's page title.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ActivityDeliveryConfigBinding
import app.navigation.IntentFactory
import resources.R

class DeliveryConfigActivity : DeliveryConfigActivityBase() {
    override val titleResource get() = R.string.delivery_ua_delivery_methods_screen_title

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDeliveryConfigBinding.inflate(layoutInflater) }

    /**
     * Up navigation goes to the intent built by IntentFactory instead of the default parent
     * lookup.
     */
    override fun getParentActivityIntent(): Intent = IntentFactory.createParentActivityIntent(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val adapter = DeliveryConfigAdapter(this)
        binding.pager.adapter = adapter

        // attach() has to run after the pager's adapter is set, because the mediator reads that
        // adapter to create the tabs.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position -> tab.text = adapter.getPageTitle(position) }
            .attach()
    }

    companion object
}
