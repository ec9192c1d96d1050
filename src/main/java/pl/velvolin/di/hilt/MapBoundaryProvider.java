/*
 * Turns a boundary String into a MapBoundary through LocationModule, passing the String unchanged;
 * a null MapBoundary throws.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.location.MapBoundary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapBoundaryProvider implements Factory {
    public static MapBoundary provideMapBoundary(String boundary) {
        return Preconditions.checkNotNullFromProvides(LocationModule.Companion.mapBoundary(boundary));
    }
}
