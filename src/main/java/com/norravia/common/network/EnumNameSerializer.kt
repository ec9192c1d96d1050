package com.norravia.common.network

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer by enum name. The serialized value is uppercase with the default behaviour (unless [uppercase] = `false`).
 *
 * To serialize with a custom serial name, annotate the enum entry with [SerialName]
 *
 * Deserializer parses the serial name (case-insensitive in default behaviour); unknown values map to the default value.
 *
 * Usage:
 *
 * ```kotlin
 * enum class MyEnum {
 *   @SerialName("VALUE1")
 *   Value1,
 *   Value2
 * }
 *
 * object MyEnumSerializer : EnumNameSerializer<MyEnum>(MyEnum.entries.toTypedArray(), defaultValue = MyEnum.Value2)
 * ```
 */
abstract class EnumNameSerializer<E : Enum<E>>(
    values: Array<E>,
    private val defaultValue: E,
    private val uppercase: Boolean = true,
) : KSerializer<E> {

    /**
     * Named after the enum class; values must be non-empty, or first() throws.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = values.first()::class.simpleName!!,
        kind = PrimitiveKind.STRING,
    )

    /**
     * Both maps use the normalized serial name, so encoding and lookup agree. Entries that
     * normalize to the same name leave only the last in enumsByName.
     */
    private val serialNames = values.associateWith(::serialName)

    private val enumsByName: Map<String, E> = values.associateBy(::serialName)

    override fun deserialize(decoder: Decoder): E {
        val name = decoder.decodeString()
            .let(::caseNormalize)
        // Unknown strings fall back to defaultValue instead of throwing; with uppercase = false a
        // casing mismatch also counts as unknown.
        return enumsByName[name] ?: defaultValue
    }

    private fun serialName(value: E): String =
        (findSerialNameAnnotation(value)?.value
            ?: value.name)
            .let(::caseNormalize)

    private fun findSerialNameAnnotation(value: E): SerialName? {
        // Reads @SerialName by reflection on the enum constant's public static field.
        val field = value.javaClass.getField(value.name)
        return field.getAnnotation(SerialName::class.java)
    }

    private fun caseNormalize(value: String): String =
        if (uppercase) {
            // Locale.ROOT keeps results independent of the device locale, e.g. Turkish dotted and
            // dotless i.
            value.uppercase(Locale.ROOT)
        } else {
            value
        }

    private fun encodeEnum(encoder: Encoder, value: E) {
        encoder.encodeString(serialNames.getValue(value))
    }

    override fun serialize(encoder: Encoder, value: E) = encodeEnum(encoder, value)
}
