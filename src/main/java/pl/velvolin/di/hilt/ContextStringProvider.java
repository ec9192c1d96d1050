/*
 * Provides a String that ServiceModule derives from a Context; a null string throws rather than
 * being injected.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextStringProvider implements Factory {
    public static String provideContextString(Context context) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.contextString(context));
    }
}
