package com.norravia.delivery.orders.domain

/** The currencies an order's prices come in (OrderMapper.toCurrency); the symbol follows the amount. */
enum class Currency(val symbol: String) { PLN("zł"), EUR("€"), Unknown("") }
