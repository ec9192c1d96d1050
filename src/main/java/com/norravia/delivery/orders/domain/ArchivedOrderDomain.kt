package com.norravia.delivery.orders.domain

/** Kotlin form of ArchivedOrderDomain.java (a compiled object): the order's seller. */
object ArchivedOrderDomain : OrderDomain(true)
