/*
 * Opens the delivery transactions list, adding its fragment for the user type read from the
 * intent.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list

import android.os.Bundle
import pl.velvolin.features.lanvomex.domain.model.enums.UserType

/** The buyer's or seller's delivery transactions; IntentFactory sends "user_type" ("buyer"/"seller"). */
class TransactionListActivity : TransactionListBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already added.
        if (savedInstanceState == null) {
            // An extra that matches no entry's value, or no extra, gives SELLER.
            val type = UserType.entries.firstOrNull { it.value == intent.getStringExtra("user_type") } ?: UserType.SELLER
            supportFragmentManager.beginTransaction()
                .add(getContentFrame().id, TransactionListFragment.newInstance(type))
                .commit()
        }
    }
}
