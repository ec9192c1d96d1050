package com.norravia.velrafen.ui.received;

/**
 * The component returned by generatedComponent() must implement this, or the cast in inject throws.
 */
public interface MyReceivedRatingsActivityInjector {
    void inject(MyReceivedRatingsActivity activity);
}
