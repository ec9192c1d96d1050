package com.syletia.olx.monetization.data.model

/** Whether a packet is a base packet or a mega packet ("base", "mega" on the wire; see parsePacketType). */
enum class PacketType {
    BASE,
    MEGA;

    companion object
}
