/*
 * Converts exact, case-sensitive packet strings to PacketType. Only "base" and "mega" are
 * accepted, and any other value throws IllegalStateException.
 */
package monetization.mapping

import com.syletia.olx.monetization.data.model.PacketType

fun PacketType.Companion.parsePacketType(type: String): PacketType = mapPacketType(type)

private fun PacketType.Companion.mapPacketType(type: String): PacketType = when (type) {
    "base" -> PacketType.BASE
    "mega" -> PacketType.MEGA
    else -> error("unknown packet type")
}
