/*
 * Provides the Resources that AppModule.resources returns for a Context, with Dagger's check
 * throwing on a null result.
 */
package pl.velvolin.di.hilt;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResourcesProvider implements Factory {
    public static Resources provideResources(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.resources(context));
    }
}
