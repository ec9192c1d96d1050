package com.norravia.delivery.orders.domain

/** Whose orders the overview lists: the user's sales or purchases. */
enum class OrderType { SALES, PURCHASES }
