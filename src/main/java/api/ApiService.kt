package api

/**
 * The REST service (Retrofit) that network.module.NetworkModule.provideApiService builds.
 * Its factory is its only user and calls no method on it, so it declares none.
 */
interface ApiService
