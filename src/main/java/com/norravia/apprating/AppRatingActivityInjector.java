/*
 * Declares the component method that performs injection on AppRatingActivity.
 */
package com.norravia.apprating;

public interface AppRatingActivityInjector {
    void injectActivity(AppRatingActivity appRatingActivity);
}
