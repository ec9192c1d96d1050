package datacollection

import ej.DataCollectionUtils
import java.util.Optional

/** The data-collection token fetched at login (DataCollectionInitializer); nothing without the service. */
object ContextSessionTokens {
    suspend fun resolve(utils: Optional<DataCollectionUtils>): String? = utils.orElse(null)?.getDataCollectionToken()
}
