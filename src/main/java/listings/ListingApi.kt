package listings

/**
 * The listings REST service (Retrofit), built by ServiceModule.listingApi.
 * Its Dagger provider (BannerApiProvider) is its only user and calls no method on it, so it declares none;
 * the code gives no paths.
 */
interface ListingApi
