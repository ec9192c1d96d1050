package com.norravia.nexus.tokens.theme

/**
 * Display name and optional description that Color and FontData tokens carry.
 */
data class Meta(
    val displayName: String,
    val description: String? = null,
)
