package app.network2;

import app.observatory.ObservatoryConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.u_2;
import okhttp3.x_2;

import retrofit2.h_2;
import lastsearch2.LastSearchApi;

/**
 * Dagger factory that builds the LastSearchApi from the observatory config.
 */
public abstract class NavigationModule implements Factory {

    public static LastSearchApi provideNavigation(ObservatoryConfig config, x_2 client, h_2.a_2 factory, u_2 converter){
        // The service is built from the config, not from a base URL string.
        return Preconditions.d(ObservatoryServiceProvider.Companion.create(config, client, factory, converter));
    }

}
