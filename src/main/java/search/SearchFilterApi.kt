package search

/**
 * The search-filter REST service (Retrofit), built by ServiceModule.searchFilterApi.
 * Its Dagger provider (SearchFilterApiProvider) is its only user and calls no method on it, so it declares none;
 * the code gives no paths.
 */
interface SearchFilterApi
