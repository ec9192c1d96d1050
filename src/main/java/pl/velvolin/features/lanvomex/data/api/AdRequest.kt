/*
 * Serializable request body whose fields are all optional, each defaulting to null.
 */
package pl.velvolin.features.lanvomex.data.api

import kotlinx.serialization.Serializable

@Serializable
class AdRequest(
    val weight: Int? = null,
    val stock: Int? = null,
    val allowedQuantity: List<String>? = null,
)
