package pl.velvolin.fragments.web;

/** Entry point through which Hilt injects SimpleWebFragment. */
public interface SimpleWebFragmentCallback {

  /** Injects the members of the given fragment. */
  public void injectSimpleWebFragment(SimpleWebFragment component);
}
