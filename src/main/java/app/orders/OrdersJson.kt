/*
 * Keeps one shared Json setup for order payloads that skips unknown keys, accepts lenient input
 * and can decode Filter through a polymorphic registration.
 */
package app.orders

import com.norravia.delivery.orders.criteria.filter.Filter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic

object OrdersJson {
    val serializersModule: SerializersModule = SerializersModule {
        polymorphic(Filter::class, null) {
            // Whatever class discriminator arrives, null included, decoding falls back to Filter's
            // own companion serializer.
            defaultDeserializer { s -> resolveFilterSerializer(s) }
        }
    }

    val json: Json = Json { configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        // plus keeps any module the builder already has and adds the Filter registration on top of
        // it.
        builder.serializersModule = builder.serializersModule.plus(serializersModule)
    }

    private fun resolveFilterSerializer(s: String?): kotlinx.serialization.DeserializationStrategy<Filter> {
        return Filter.Companion.serializer()
    }
}
