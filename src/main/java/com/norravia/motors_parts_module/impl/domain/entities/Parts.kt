/*
 * Top-level wrapper whose required data field carries the parts list.
 */
package com.norravia.motors_parts_module.impl.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class Parts(
  val data: Data,
)
