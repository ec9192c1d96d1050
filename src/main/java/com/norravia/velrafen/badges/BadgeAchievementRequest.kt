/*
 * Request payload that wraps the achievement text in a nested body object for serialization.
 */
package com.norravia.velrafen.badges

import kotlinx.serialization.Serializable

@Serializable
data class BadgeAchievementRequest(val body: BodyContent){

    @Serializable
    data class BodyContent(val achievement: String)
}
