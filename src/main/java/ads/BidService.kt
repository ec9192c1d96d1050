package ads

/**
 * The bids REST service (Retrofit), built by api.ServiceFactory.createBidService.
 * Its factory is its only user and calls no method on it, so it declares none; the code gives no
 * paths.
 */
interface BidService
