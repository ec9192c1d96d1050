package com.norravia.motors_parts_module.infrastructure.repository

/** One choice of a donor-vehicle level (make, model or generation): its key and the label shown. */
data class VehicleOption(val key: String, val label: String)
