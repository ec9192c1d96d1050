package service

/**
 * The REST service (Retrofit) that app.api.network.RetrofitServiceFactory builds.
 * Its factory is its only user and calls no method on it, so it declares none; the code gives no
 * paths.
 */
interface ApiService
