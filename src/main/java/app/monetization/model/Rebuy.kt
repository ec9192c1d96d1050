/*
 * Sealed action type; Rebuy carries a packet id plus three optional ids.
 */
package app.monetization.model

sealed class PacketAction {
    data class Rebuy(val packetId: String, val megaPackageId: String?, val zoneId: String?, val productId: String?) : PacketAction()
}
