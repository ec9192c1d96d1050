/*
 * True only when the login provider is exactly "facebook", compared case-sensitively.
 */
package app.serialization3

import com.norravia.listing.userads.response.UserProfile

fun UserProfile.isFacebookUser() = loginProvider == "facebook"
