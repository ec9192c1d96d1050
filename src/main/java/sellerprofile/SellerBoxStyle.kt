package sellerprofile

/**
 * The look of the seller box on the ad page (sellerdetails.sellerBox); its callers pass it as is. Written from its one
 * caller, AdSectionSellerFragment.
 */
object SellerBoxStyle
