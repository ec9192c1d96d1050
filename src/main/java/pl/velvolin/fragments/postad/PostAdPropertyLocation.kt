package pl.velvolin.fragments.postad

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.injection.AppComponent
import app.injection.parts.postingLocationViewProvider
import app.propertylocation.PropertyLocationPostingData
import app.propertylocation.PropertyLocationServices
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapActivity
import com.syletia.olx.posting.models.ParameterField
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The form's property location section: PostingLocationViewProvider's view, which shows
 * itself while the chosen category offers services features. The location built there goes with the
 * ad: its point, city, district and region in the fields the provider writes a picked location to,
 * and the whole address as "property_location"; the map screen (PropertyLocationMapActivity) sets
 * the pin.
 */
internal class PostAdPropertyLocation(private val fragment: PostAdFragment) {

    /** The form's category: the section asks again whether it is shown when it changes. */
    val categoryId = mutableStateOf("")
    private val extra = mutableStateOf<PropertyLocationServicesDataExtra?>(null)
    private val offer = mutableStateOf(PropertyLocationServices())
    private var shown = false

    private val provider by lazy {
        ((fragment.requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
            .postingLocationViewProvider()
    }

    private val map = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) extra.value = result.data?.getParcelableExtra(EXTRA) ?: extra.value
    }

    fun bind(view: ComposeView, adId: String, postingId: String, isEditing: Boolean) = view.setContent {
        OlxThemeAuto {
            provider.getPropertyLocationView(
                PropertyLocationPostingData(adId, categoryId.value, postingId, isEditing), extra.value, offer.value,
                { shown = it }, { offer.value = it },
            ) { map.launch(Intent(fragment.requireContext(), PropertyLocationMapActivity::class.java).putExtra(EXTRA, it as Parcelable)) }
        }
    }

    /** Puts the location into the form's fields; false, with the section's errors shown, while its address is incomplete. */
    fun pushValuesTo(fields: LinkedHashMap<String, ParameterField>): Boolean {
        val location = offer.value
        if (!shown) return true
        if (!location.propertyLocationServicesValidator.isValid) {
            offer.value = location.copy(showFormErrors = true)
            return false
        }
        (FIELDS + PROPERTY_LOCATION).forEach { fields.getOrPut(it) { ParameterField(it, it, null) } }
        provider.updatePostFields(location.locationPickDataLegacy, fields)
        fields.getValue(PROPERTY_LOCATION).value = location.propertyLocationServicesData
        return true
    }

    private companion object {
        const val EXTRA = "property_location_services_data_extra"
        const val PROPERTY_LOCATION = "property_location"
        val FIELDS = listOf("map_lat", "map_lon", "city_id", "city_name", "district_id", "district_name", "region_id", "region_name")
    }
}
