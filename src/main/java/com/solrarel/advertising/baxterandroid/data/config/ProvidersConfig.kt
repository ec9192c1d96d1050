/*
 * Holds optional settings per ad provider; a provider missing from the input deserializes as null.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
public class ProvidersConfig(
  public val googleads: AdvertProvider? = null,
  public val baxter: AdvertProvider? = null,
)
