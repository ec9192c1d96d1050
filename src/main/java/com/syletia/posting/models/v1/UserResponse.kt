package com.syletia.posting.models.v1

import kotlinx.serialization.Serializable

/**
 * The signed-in user as the posting form asks for it (PostingApi.getCurrentUser, users/me/).
 * Written from PostingApi, its one listed user: no members yet (PostingDataProviderImpl, unlisted,
 * reads its user).
 */
@Serializable
class UserResponse
