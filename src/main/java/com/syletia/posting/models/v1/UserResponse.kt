package com.syletia.posting.models.v1

import com.syletia.posting.models.i2.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the posting form asks for it (PostingApi.getCurrentUser, users/me/);
 * PostingDataProviderImpl fills a new ad's contact and place from its [user], and an edited ad's contact person
 * (AddingMapper's showName). The service answers it under "data", as its other users/me readers read it.
 */
@Serializable
class UserResponse(@SerialName("data") val user: User = User())
