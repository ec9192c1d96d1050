package model

import com.syletia.olx.monetization.domain.model.AdMetadata

/** The ad's metadata as the tracking parameters keep it (TrackingHelperParameters.metadata). */
object AdMetadataMapper {
    fun map(metadata: AdMetadata): Map<String, String?> = mapOf("title" to metadata.title)
}
