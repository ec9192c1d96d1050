package com.syletia.olx.monetization.presentation.categories

import app.monetization.model.PacketAction

// Passes the identifiers of the rebuy packet to the buy-again callback
class SeeMyPackageAction(
    private val onBuyAgainClick: Function4<String?, String?, String?, String?, Unit>,
    private val rebuy: PacketAction,
) : Function0<Unit> {
    /**
     * Callers must pass a Rebuy.RebuyPacket, because any other Rebuy makes the cast below throw
     * ClassCastException.
     */
    override fun invoke(): Unit = invokeSeeMyPackage()

    /**
     * The argument order is packet id, mega package id, zone id, product id, and must match the
     * callback's parameters.
     */
    fun invokeSeeMyPackage() = onBuyAgainClick.invoke(
        (rebuy as PacketAction.Rebuy).packetId,
        rebuy.megaPackageId,
        rebuy.zoneId,
        rebuy.productId
    )
}
