/*
 * Dagger provider returning the rating SharedPreferences from RatingFeatures.Companion;
 * checkNotNullFromProvides throws NullPointerException if that call returns null.
 */
package velrafen.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SharedPreferencesProvider implements Factory {
    public static SharedPreferences providePreferences(Context context) {
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(RatingFeatures.Companion.getRatingPreferences(context));
    }
}
