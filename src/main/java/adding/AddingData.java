package adding;

import com.google.android.gms.maps.model.LatLng;

/**
 * An ad's place as the posting form starts from it (PostingLocationViewModel.applyAddingData): the city, region and
 * district, and the point with whether it is accurate and its radius. Written from its one caller: its getters.
 */
public class AddingData {
    private final String cityId, cityName, regionId, districtId;
    private final LatLng location;
    private final boolean accurate;
    private final long radius;

    public AddingData(String cityId, String cityName, String regionId, String districtId, LatLng location, boolean accurate, long radius) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.regionId = regionId;
        this.districtId = districtId;
        this.location = location;
        this.accurate = accurate;
        this.radius = radius;
    }

    public String getCityId() { return cityId; }
    public String getCityName() { return cityName; }
    public String getRegionId() { return regionId; }
    public String getDistrictId() { return districtId; }
    public LatLng getLocation() { return location; }
    public boolean accurateLocations() { return accurate; }
    public long getRadius() { return radius; }
}
