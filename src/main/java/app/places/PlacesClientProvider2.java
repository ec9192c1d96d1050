package app.places;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory holder exposing a static provider method; never instantiated.
 */
public abstract class PlacesClientProvider2 implements Factory {
    public static PlacesClient providePlacesClient(Context context, String str) {
        // Wrapped in Preconditions.checkNotNullFromProvides so a null client fails at injection time instead of at first
        // use.
        return Preconditions.checkNotNullFromProvides(PlacesClientProvider.Companion.initializeAndCreateClient(context, str));
    }
}
