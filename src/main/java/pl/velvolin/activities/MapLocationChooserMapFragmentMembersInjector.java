/*
 * Static setters that store each injected dependency on MapLocationChooserMapFragment, one field
 * per method, without checking the value passed. locationRepository is assigned a UserManager,
 * exactly as declared.
 */
package pl.velvolin.activities;

import com.norravia.common.location.MapBoundary;
import com.norravia.common.parameter.ParamFieldsControllerHelper;

import dispatchers.AppCoroutineDispatchers;

import geo.GeoEncoderService;

import users.UserManager;

public abstract class MapLocationChooserMapFragmentMembersInjector {
  public static void injectDispatchers(MapLocationChooserMapFragment instance,
      AppCoroutineDispatchers dispatchers) {
    // Values, including null, are written as given. The order of these setters does not matter
    // because each one touches a separate field.
    instance.dispatchers = dispatchers;
  }

  public static void injectGeoEncoderService(MapLocationChooserMapFragment instance,
      GeoEncoderService geoEncoderService) {
    instance.geoEncoderService = geoEncoderService;
  }

  public static void injectMapBoundary(MapLocationChooserMapFragment instance,
      MapBoundary mapBoundary) {
    instance.mapBoundary = mapBoundary;
  }

  public static void injectParamFieldsControllerHelper(MapLocationChooserMapFragment instance,
      ParamFieldsControllerHelper paramFieldsControllerHelper) {
    instance.paramFieldsControllerHelper = paramFieldsControllerHelper;
  }

  public static void injectLocationRepository(MapLocationChooserMapFragment instance,
      UserManager locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
