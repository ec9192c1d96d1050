package filterproviders

import androidx.compose.runtime.Composable
import com.norravia.common.parameter.immutable.ImmutableParameterField
import filterevents.FilterAction
import filterevents.FilterEvent
import kotlinx.coroutines.CoroutineScope

/**
 * A part of the filter screen that draws and checks some fields itself (the delivery filter, the
 * car parts tree). Written from its callers: AdsFilteringViewModel and AdsFilteringScreen.
 */
interface FilterProvider {
    val key: String

    fun isEnabled(): Boolean

    /** Loads what the provider needs before the screen shows. */
    suspend fun load(scope: CoroutineScope)

    /** Whether the provider draws the field under [key]. */
    fun matches(key: String): Boolean

    /**
     * Hands [apply] the changes that the provider requires of the fields [params] (as
     * FilterUtils.applyToParams calls it); [isLocationChanged] when the place or category changed.
     */
    fun applyParameters(isLocationChanged: Boolean, params: Map<String, Any?>, apply: (List<FilterEvent>) -> Unit)

    @Composable
    fun render(
        field: ImmutableParameterField,
        fields: Map<String, ImmutableParameterField>,
        onFieldChanged: (List<FilterEvent>) -> Unit,
        onTrackEvent: (FilterAction) -> Unit,
    )
}
