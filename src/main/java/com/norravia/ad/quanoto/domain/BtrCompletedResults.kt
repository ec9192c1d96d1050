package com.norravia.ad.quanoto.domain

/** A completed BTR result that carries the fee and the item price with it (see Fee). */
typealias BtrFee = Fee

/** Buying through the platform costs the buyer a fee, whose amount is not known here. */
object BtrWithFee : BtrResult.Completed

/** Buying through the platform costs the buyer no fee. */
object BtrWithoutFee : BtrResult.Completed

/** The buyer's safety fee is waived. */
object BtrSafetyFree : BtrResult.Completed
