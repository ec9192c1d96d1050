/*
 * Provides the List that NetworkModule.provideOptionalInterceptors builds from the rating flag and
 * one Interceptor; the raw List type leaves its element type unchecked here.
 */
package pl.velvolin.di.hilt;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListProvider implements Factory {
    public static List provideList(boolean isRatingFeatureActive, okhttp3.Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideOptionalInterceptors(isRatingFeatureActive, interceptor));
    }
}
