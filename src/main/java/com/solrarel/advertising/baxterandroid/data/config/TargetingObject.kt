/*
 * Serializable targeting entry made of three required strings; decoding fails when any of them is
 * missing.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
data class TargetingObject(
  val key: String,
  val type: String,
  val value: String
)
