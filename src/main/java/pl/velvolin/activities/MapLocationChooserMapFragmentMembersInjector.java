package pl.velvolin.activities;

import com.norravia.common.location.MapBoundary;
import com.norravia.common.parameter.ParamFieldsControllerHelper;

import dispatchers.AppCoroutineDispatchers;

import geo.GeoEncoderService;

import users.UserManager;

/**
 * Static setters, one per fragment field. Each is a plain field write with no null check, and
 * calling one again overwrites the earlier value. Call order does not matter, since none reads
 * another field.
 */
public abstract class MapLocationChooserMapFragmentMembersInjector {
  public static void injectMapCallbacks(MapLocationChooserMapFragment instance,
      AppCoroutineDispatchers mapCallbacks) {
    instance.dispatchers = mapCallbacks;
  }

  public static void injectMapRenderer(MapLocationChooserMapFragment instance,
      GeoEncoderService mapRenderer) {
    instance.geoEncoderService = mapRenderer;
  }

  public static void injectMapBoundary(MapLocationChooserMapFragment instance,
      MapBoundary mapBoundary) {
    instance.mapBoundary = mapBoundary;
  }

  public static void injectParameterStore(MapLocationChooserMapFragment instance,
      ParamFieldsControllerHelper parameterStore) {
    instance.paramFieldsControllerHelper = parameterStore;
  }

  public static void injectLocationRepository(MapLocationChooserMapFragment instance,
      UserManager locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
