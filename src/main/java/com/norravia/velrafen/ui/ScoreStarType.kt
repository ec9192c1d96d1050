package com.norravia.velrafen.ui

/** How much of one star of a score row is filled. */
internal enum class ScoreStarType { EMPTY, HALF, FULL }
