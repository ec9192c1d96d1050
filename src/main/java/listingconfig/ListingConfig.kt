package listingconfig

import javax.inject.Inject

/**
 * The listing's configuration, injected into the search results screen (SearchResultFragment),
 * which reads none of its members (written from that caller).
 */
class ListingConfig @Inject constructor()
