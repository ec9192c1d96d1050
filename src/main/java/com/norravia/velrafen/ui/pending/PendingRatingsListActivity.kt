/*
 * Hosts the pending ratings list: after the base activity's onCreate runs, it sets the themed
 * content to the pending variant of the shared list content.
 */
package com.norravia.velrafen.ui.pending

import android.os.Bundle
import com.norravia.design.core.compose.withOlxTheme
import pending.BaseRatingsListActivity
import pending.RatingsListContent

internal class PendingRatingsListActivity: BaseRatingsListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withOlxTheme(RatingsListContent.PendingRatingsContent)
    }
}
