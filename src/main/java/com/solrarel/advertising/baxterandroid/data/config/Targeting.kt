/*
 * Serializable holder for a list of targeting entries; when the list is absent from the input, it
 * decodes as empty.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
class Targeting(
  val map: List<TargetingObject> = emptyList()
)
