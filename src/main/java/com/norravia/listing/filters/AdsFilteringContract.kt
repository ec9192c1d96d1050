/*
 * Starts AdsFilteringActivity with the filter parameters under the "PARAMS" extra and reads a map
 * back from that same key.
 */
package com.norravia.listing.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object AdsFilteringContract : ActivityResultContract<HashMap<*,*>?, Map<*,*>?>() {

    override fun createIntent(context: Context, input: HashMap<*,*>?): Intent = Intent(context, AdsFilteringActivity::class.java).apply { putExtra( "PARAMS", input) }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<*, *>? = when {
        // A non-OK result code, a missing intent or an extra that is not a Map all give null.
        resultCode == Activity.RESULT_OK && intent != null -> intent.getSerializableExtra("PARAMS") as? Map<*, *>
        else -> null
    }

}
