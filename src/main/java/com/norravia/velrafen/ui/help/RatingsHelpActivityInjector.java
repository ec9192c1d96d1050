package com.norravia.velrafen.ui.help;

/**
 * Takes the component returned by generatedComponent() after the cast in BaseHelpActivity.inject.
 */
public interface RatingsHelpActivityInjector {
    void inject(RatingsHelpActivity activity);
}
