package pl.velvolin.app.devsettings.fragment;

/** Injects the developer settings' members; the fragment component implements it. */
public interface DevSettingsFragmentInjector {
    void injectDevSettingsFragment(DevSettingsFragment fragment);
}
