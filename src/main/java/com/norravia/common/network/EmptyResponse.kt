/*
 * Serializable type with no properties, usable where a body's content is not needed.
 */
package com.norravia.common.network

import kotlinx.serialization.Serializable

@Serializable
class EmptyResponse
