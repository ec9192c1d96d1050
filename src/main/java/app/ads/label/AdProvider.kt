package app.ads.label

import android.content.Context
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow

/**
 * One ad network behind the Baxter ad slots (looked up by its provider key, "googleads" or
 * "client"): loads the ad of one slot and emits what it loaded, or fails the flow.
 */
interface AdProvider {
    fun loadAd(
        context: Context,
        slotIndex: Int,
        params: Map<String, String>,
        lifecycle: Lifecycle,
        pageId: String,
        containerId: String,
        onClickListener: (() -> Unit)?
    ): Flow<Any>
}
