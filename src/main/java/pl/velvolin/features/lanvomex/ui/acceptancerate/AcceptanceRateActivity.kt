/*
 * Hosts the acceptance-rate screen by placing one AcceptanceRateFragment in its content frame,
 * with Up navigation going to an IntentFactory intent.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate

import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.IntentFactory

@AndroidEntryPoint
class AcceptanceRateActivity : AcceptanceRateActivityBase() {

    companion object {}

    override fun getParentActivityIntent(): Intent = IntentFactory.createBrateVoIntent(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the fragment manager restores the fragment
        // already added, and a replace here would drop it.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(contentFrame.id, AcceptanceRateFragment.newInstance())
                .commit()
        }
    }
}
