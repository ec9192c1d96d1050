package adservice

/**
 * The ads REST service (Retrofit), built by NetworkModule.adApi.
 * Its Dagger provider (AdServiceProvider) is its only user and calls no method on it, so it declares none;
 * the code gives no paths.
 */
interface AdService
