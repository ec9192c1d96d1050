package pl.velvolin.activities;

/**
 * MapLocationChooserMapFragmentBase casts C() to this type and calls it once per fragment
 * instance.
 */
public interface MapLocationChooserMapFragmentInjector {
  void injectMapLocationChooserMapFragment(MapLocationChooserMapFragment mapLocationChooserMapFragment);
}
