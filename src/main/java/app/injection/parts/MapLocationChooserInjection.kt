/*
 * Wires the map location chooser's fragment and its search view model. It also adapts the location
 * chooser service into a GeoEncoderService for place lookups by name or by coordinates.
 */
package app.injection.parts

import app.injection.AppComponent
import com.fixeads.olxportugal.R
import geo.GeoEncoderService
import pl.norravia.mapchooser.LocationSearchViewModel
import pl.velvolin.activities.MapLocationChooserActivity
import pl.velvolin.activities.MapLocationChooserInjector
import pl.velvolin.activities.MapLocationChooserMapFragment
import pl.velvolin.activities.MapLocationChooserMapFragmentInjector
import pl.velvolin.activities.MapLocationChooserMapFragmentMembersInjector as Members
import pl.velvolin.di.hilt.MapBoundaryProvider

/*
 * The map location chooser (the posting form's location field), MapLocationChooserActivity with its map
 * fragment and search box, and the place lookups they make.
 */

/** Place suggestions for a typed name or for a point of the map, from the location chooser's REST service. */
fun AppComponent.geoEncoderService(): GeoEncoderService = single("GeoEncoderService") {
    // A null query or source is sent as an empty string. The coordinates are passed to getAreas
    // positionally, longitude first.
    object : GeoEncoderService {
        override suspend fun suggestLocations(query: String?, source: String?, latitude: Double?, longitude: Double?) =
            locationChooserService().getAreas(query.orEmpty(), source.orEmpty(), longitude, latitude)
    }
}

interface MapLocationChooserScreens : ScreenScope, MapLocationChooserInjector {
    /**
     * The activity has no members to set here; its map fragment is injected below.
     */
    override fun inject(activity: MapLocationChooserActivity) {}
}

interface MapLocationChooserFragments : FragmentScopeBase, MapLocationChooserMapFragmentInjector {
    override fun injectMapLocationChooserMapFragment(mapLocationChooserMapFragment: MapLocationChooserMapFragment) {
        val fragment = mapLocationChooserMapFragment
        Members.injectDispatchers(fragment, app.appCoroutineDispatchers())
        Members.injectGeoEncoderService(fragment, app.geoEncoderService())
        // The map boundary comes from a string resource, parsed by MapBoundaryProvider.
        Members.injectMapBoundary(fragment, MapBoundaryProvider.provideMapBoundary(app.application.getString(R.string.map_boundary)))
        Members.injectParamFieldsControllerHelper(fragment, app.paramFieldsControllerHelper())
        // The user manager serves as the fragment's location repository.
        Members.injectLocationRepository(fragment, app.userManager())
    }
}

/**
 * The search view model takes the GeoEncoderService from the same single key as the map fragment.
 */
interface MapLocationChooserViewModels : ViewModelScopeBase {
    fun viewModelsMapLocationChooser(): ViewModelCreators = mapOf(
        LocationSearchViewModel::class.java to { LocationSearchViewModel(app.geoEncoderService(), app.appCoroutineDispatchers()) },
    )
}
