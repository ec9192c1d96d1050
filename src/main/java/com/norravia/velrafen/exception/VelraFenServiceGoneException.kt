package com.norravia.velrafen.exception

/** The seller reputation service answered 410 Gone: it is no longer offered. */
data object VelraFenServiceGoneException : Exception()
