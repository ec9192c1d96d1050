/*
 * Builds a RatingSunsetViewRenderer by passing a data mapper and a tracker-session provider
 * straight to its constructor.
 */
package com.norravia.velrafen.ratings;

public abstract class RatingControllerFactory implements dagger.internal.Factory {
    public static RatingSunsetViewRenderer newInstance(sunset.SunsetDataMapper dataMapper, javax.inject.Provider trackerSession) {
        return new RatingSunsetViewRenderer(dataMapper, trackerSession);
    }
}
