package com.norravia.location;

/**
 * Implemented by the component to fill LocationChooserActivity's fields (the name that
 * app.injection.ScreenContractsHost gives it).
 */
public interface LocationActivityInjector {
    void injectLocationChooserActivity(LocationChooserActivity locationChooserActivity);
}
