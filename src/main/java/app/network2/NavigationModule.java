/*
 * Supplies the LastSearchApi by passing the observatory config, HTTP client, converter factory and
 * interceptor to the observatory service provider; here the endpoint settings come from the config
 * object rather than a base URL string.
 */
package app.network2;

import app.observatory.ObservatoryConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import lastsearch2.LastSearchApi;

public abstract class NavigationModule implements Factory {

    public static LastSearchApi provideNavigation(ObservatoryConfig config, OkHttpClient client, Converter.Factory factory, Interceptor converter){
        // A null result from the provider becomes an immediate NullPointerException instead of
        // reaching injection.
        return Preconditions.checkNotNullFromProvides(ObservatoryServiceProvider.Companion.createObservatoryService(config, client, factory, converter));
    }

}
