package pl.velvolin.fragments.postad.map;

/** Entry point through which Hilt injects GoogleMapFragment. */
public interface GoogleMapFragmentCallback {

  /** Injects the members of the given fragment. */
  public void injectGoogleMapFragment(GoogleMapFragment component);
}
