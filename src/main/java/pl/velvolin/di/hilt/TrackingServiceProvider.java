/*
 * Provides a CurrentAdsController, made by ServiceModule with no inputs; a null controller throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import ads.CurrentAdsController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrackingServiceProvider implements Factory {
    public static CurrentAdsController provideTrackingService() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.currentAdsController());
    }
}
