/*
 * Holds fixed sample location values: a Poznan coordinate, a map-location record, three
 * autocomplete addresses, three place suggestions and one full property address. All of them are
 * static and built when the class loads, and the getters return those shared objects rather than
 * new ones.
 */
package app.posting.preview;

import com.google.android.gms.maps.model.LatLng;
import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapData;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.location.selection.CityDistrictAutocomplete;
import app.location.selection.PlaceDetails;
import app.location.selection.PropertyLocationData;

public final class PreviewFixtures {
    public static final PreviewFixtures INSTANCE = new PreviewFixtures();

    public static final LatLng POZNAN_LOCATION = new LatLng(52.4997873d, 16.9102425d);

    /**
     * Repeats POZNAN_LOCATION's coordinates in two new LatLng objects instead of reusing that
     * constant; the last three arguments are null.
     */
    public static final PropertyLocationMapData PREVIEW_LOCATION = new PropertyLocationMapData(new LatLng(52.4997873d, 16.9102425d), "123", "Poznan", "15", "00-000", 1, "Poznan", new LatLng(52.4997873d, 16.9102425d), 23, null, null, null);

    /**
     * The three entries differ only by name; each sits at (0, 0) with empty strings and one null
     * argument.
     */
    public static final List ADDRESSES = CollectionsKt.listOf(new CityDistrictAutocomplete(1, "Poznan", new LatLng(0.0d, 0.0d), 2, "", null, ""), new CityDistrictAutocomplete(1, "Poznan 1", new LatLng(0.0d, 0.0d), 2, "", null, ""), new CityDistrictAutocomplete(1, "Poznan 2", new LatLng(0.0d, 0.0d), 2, "", null, ""));

    public static final List SUGGESTIONS = CollectionsKt.listOf(new PlaceDetails("Poznan", "Poznan", ""), new PlaceDetails("Poznan 1 ", "Poznan", ""), new PlaceDetails("Poznan 2", "Poznan", ""));

    /**
     * The first coordinate (2.0, 5.7) differs from the second one, which matches POZNAN_LOCATION.
     */
    public static final PropertyLocationData PREVIEW_ADDRESS = new PropertyLocationData(new LatLng(2.0d, 5.7d), "Sample Street", "15", "1st Floor", "00-000", 1, "Poznań", new LatLng(52.4997873d, 16.9102425d), com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode.GENERAL_AREA, 2, "Stare Miasto", null, null, false, false);

    public final List getAddresses() {
        return ADDRESSES;
    }

    public final List getSuggestions() {
        return SUGGESTIONS;
    }

    public final PropertyLocationData getPreviewAddress() {
        return PREVIEW_ADDRESS;
    }
}
