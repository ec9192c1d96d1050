package api

/**
 * The apply-form REST service (Retrofit) that network.module.NetworkModule.provideApplyFormApi
 * builds. Its factory is its only user and calls no method on it, so it declares none.
 */
interface ApplyFormApi
