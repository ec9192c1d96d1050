/*
 * Maps a badge response to Badge objects; a missing body, amount or achievements list becomes
 * empty, 0 or empty.
 */
package com.norravia.velrafen.badges

internal object BadgeMapper {
    fun toBadges(response: BadgeResponse): List<Badge> {
        return response.body?.map { dto ->
            Badge().apply {
                type = BadgeType.fromName(dto.name)
                amount = dto.data?.amount ?: 0
                achievements = dto.achievements ?: emptyList()
            }
        } ?: emptyList()
    }
}
