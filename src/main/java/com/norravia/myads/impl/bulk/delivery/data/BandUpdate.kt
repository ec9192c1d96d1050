/*
 * Holds per-ad package id lists, keyed by ad id, for submission.
 */
package com.norravia.myads.impl.bulk.delivery.data

internal class BandUpdate(
    val updates: Map<Int, List<String>>
) : DeliveryUpdate
