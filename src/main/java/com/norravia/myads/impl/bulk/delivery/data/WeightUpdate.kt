/*
 * Holds per-ad weights that share one providers list, sent as manual actions.
 */
package com.norravia.myads.impl.bulk.delivery.data

internal class WeightUpdate(
    val providers: List<String>,
    val updates: Map<Int, Int>
) : DeliveryUpdate
