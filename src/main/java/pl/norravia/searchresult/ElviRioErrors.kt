package pl.norravia.searchresult

import com.norravia.listing.observed.search.ElviRioException
import retrofit2.HttpException

/**
 * Whether saving or removing the search failed because nobody is signed in (the server's 401);
 * the results screen then opens the login screen instead of showing the message. Written from its
 * caller (SearchResultFragment.onShowObservedResult).
 */
fun ElviRioException.isNotAccessError(): Boolean = (cause as? HttpException)?.code() == 401
