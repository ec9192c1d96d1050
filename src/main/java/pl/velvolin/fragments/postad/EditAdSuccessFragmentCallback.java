package pl.velvolin.fragments.postad;

/** Entry point through which Hilt injects EditAdSuccessFragment. */
public interface EditAdSuccessFragmentCallback {

  /** Injects the members of the given fragment. */
  public void injectEditAdSuccessFragment(EditAdSuccessFragment component);
}
