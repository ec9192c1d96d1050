package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextStringProvider2 implements Factory {
    /**
     * This takes the same input as provideContextString, but AppModule builds this string (the
     * Adjust deep link scheme), so the two are separate values.
     */
    public static String provideContextString2(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.adjustDeepLinkSchema(context));
    }
}
