/*
 * Packet data: an id, a label, description lines, a PacketType, an optional megaPacketId and a
 * regional-pricing flag.
 */
package app.monetization.packet

import com.syletia.olx.monetization.data.model.PacketType

data class Packet(
    public val id: String,
    public val label: String,
    public val descriptions: List<String>,
    public val type: PacketType,
    public val megaPacketId: String?,
    public val regionalPricing: Boolean,
)
