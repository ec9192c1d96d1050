package pl.velvolin.logic.connection.services.restapi

/**
 * The app's REST service (Retrofit), built by ServiceModule.restApi.
 * Its Dagger provider (RestApiProvider) is its only user and calls no method on it, so it declares none;
 * the code gives no paths.
 */
interface RestApi
