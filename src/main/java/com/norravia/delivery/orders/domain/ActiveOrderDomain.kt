package com.norravia.delivery.orders.domain

/** Kotlin form of ActiveOrderDomain.java (a compiled object): the order's buyer. */
object ActiveOrderDomain : OrderDomain(false)
