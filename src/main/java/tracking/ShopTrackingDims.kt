package tracking

/** The shop's user that an event of the shop page is about (written from ShopBadgesViewModel, its caller). */
fun TrackingScope.dimUserId(userId: String) {
    params["seller_id"] = userId
}
