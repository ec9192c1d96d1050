package pl.velvolin.activities;

/**
 * MapLocationChooserMapFragmentBase casts generatedComponent() to this type and calls it once per fragment
 * instance.
 */
public interface MapLocationChooserMapFragmentInjector {
  void injectMapLocationChooserMapFragment(MapLocationChooserMapFragment mapLocationChooserMapFragment);
}
