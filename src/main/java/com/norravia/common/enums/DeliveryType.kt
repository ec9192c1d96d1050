package com.norravia.common.enums

/** Which market's delivery service the app offers (none where the market has none). */
enum class DeliveryType {
    Poland,
    Ukraine,
    Romania,
    Portugal,
    None,
}
