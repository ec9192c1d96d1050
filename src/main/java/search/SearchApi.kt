package search

/**
 * The search REST service (Retrofit), built by ServiceModule.searchApi.
 * Its Dagger provider (SearchApiProvider) is its only user and calls no method on it, so it declares none;
 * the code gives no paths.
 */
interface SearchApi
