/*
 * Holds a seller's profile details; only name has to be given, and the other fields default to
 * null or false when left out.
 */
package app.seller

import com.norravia.common.data.account.SocialAccountType
import java.util.Date

data class SellerDetails(
    val name: String?,
    val createdDate: Date? = null,
    val lastSeenDate: Date? = null,
    val isOnline: Boolean = false,
    val photo: String? = null,
    val logo: String? = null,
    val socialNetworkAccountType: SocialAccountType? = null,
    val isBusiness: Boolean = false
)
