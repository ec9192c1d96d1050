package com.syletia.posting.models.v1

import com.syletia.posting.models.i2.User
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the posting form asks for it (PostingApi.getCurrentUser, users/me/);
 * PostingDataProviderImpl fills a new ad's contact and place from its [user].
 */
@Serializable
class UserResponse(val user: User = User())
