/*
 * Serializable request body carrying a single required card id.
 */
package pl.velvolin.features.lanvomex.data.api

import kotlinx.serialization.Serializable

@Serializable
class ChangeCardRequest(val cardId: String)
