/*
 * Converts response tags into TagConfiguration values and drops any tag whose type is null, so the
 * output can be shorter than the input. An empty input gives an empty list.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.TagConfiguration
import com.norravia.velrafen.data.source.response.LannoNia
import com.norravia.velrafen.data.source.response.LannoNiaType

class LannoNiaMapper {
    fun toTagConfigurations(tags: List<LannoNia>): List<TagConfiguration> {
        return tags.mapNotNull { tag ->
            val type = tag.type.toTagType() ?: return@mapNotNull null

            TagConfiguration(
                id = tag.id,
                label = tag.label,
                type = type
            )
        }
    }

    /**
     * The receiver is nullable so that a missing type maps to null, which tells
     * toTagConfigurations to skip that tag.
     */
    private fun LannoNiaType?.toTagType(): TagConfiguration.Type? = when (this) {
        null -> null
        LannoNiaType.POSITIVE -> TagConfiguration.Type.POSITIVE
        LannoNiaType.NEGATIVE -> TagConfiguration.Type.NEGATIVE
    }
}
