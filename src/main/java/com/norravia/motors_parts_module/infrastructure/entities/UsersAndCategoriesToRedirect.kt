/*
 * Serializable lists of user and category strings, each defaulting to empty when absent.
 */
package com.norravia.motors_parts_module.infrastructure.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized form the users property is read and written under a different field name.
 */
@Serializable
class UsersAndCategoriesToRedirect(
    @SerialName("olx_users_id")
    val users: List<String> = emptyList(),
    val categories: List<String> = emptyList()
)
