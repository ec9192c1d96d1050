package datacollection

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import com.norravia.common.data.openapi.Ad
import identity.UserIdProvider

/**
 * Developer-mode observer the ad page adds to its lifecycle (only when DevUtils.isDevMode()): it is
 * given the screen, the ad shown and who is looking at it. Nothing calls more of it than that.
 */
class DataCollectionObserver(
    private val activity: Activity,
    private val ad: Ad,
    private val userIdProvider: UserIdProvider,
) : DefaultLifecycleObserver
