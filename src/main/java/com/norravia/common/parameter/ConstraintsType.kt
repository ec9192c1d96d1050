package com.norravia.common.parameter

/** The kind of value a parameter's constraints apply to; unknown kinds are read as [STRING]. */
enum class ConstraintsType {
    STRING,
}
