package com.norravia.motors_parts_module.infrastructure.entities

import app.quadavan.TaxonomyMapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The parts taxonomy file (TaxonomyApi.fetchTaxonomyData). Written from its callers: the taxonomy they build it with and the ids of its root items.
 */
@Serializable(with = TaxonomyDataSerializer::class)
class TaxonomyData(val taxonomy: Taxonomy = Taxonomy(), val rootItems: List<String> = emptyList())

/** Reads the file's "taxonomy" object (node key -> label and children keys) with TaxonomyMapper and its "rootItems" keys; read only. */
internal object TaxonomyDataSerializer : KSerializer<TaxonomyData> {
    override val descriptor = buildClassSerialDescriptor("TaxonomyData")

    override fun deserialize(decoder: Decoder): TaxonomyData {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return TaxonomyData(
            taxonomy = json["taxonomy"]?.let { TaxonomyMapper.mapTaxonomy(it.jsonObject) } ?: Taxonomy(),
            rootItems = json["rootItems"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
        )
    }

    override fun serialize(encoder: Encoder, value: TaxonomyData) = throw SerializationException("The taxonomy file is only read")
}
