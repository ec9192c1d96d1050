package pl.velvolin.activities

import androidx.fragment.app.Fragment
import com.norravia.common.location.LocationPickData

/**
 * The map-location chooser of the posting form's location field. Nowhere in the tree: written from its base
 * (MapLocationChooserActivityBase over MapHostActivity), its injector and its caller, LocationPickerIntents, which
 * opens it with "isAdding" and the current "location_pick". It hosts MapLocationChooserMapFragment, which returns the
 * picked LocationPickData under "location" (request 1239; PostAdFragment.onActivityResult takes it into the form).
 */
class MapLocationChooserActivity : MapLocationChooserActivityBase() {

    private var adding = false
    private var pickData: LocationPickData? = null

    override fun readIntentExtras() {
        adding = intent.getBooleanExtra("isAdding", false)
        pickData = intent.getParcelableExtra("location_pick")
    }

    override fun createContentFragment(): Fragment = MapLocationChooserMapFragment.newInstance(adding, pickData)
}
