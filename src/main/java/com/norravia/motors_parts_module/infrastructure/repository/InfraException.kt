package com.norravia.motors_parts_module.infrastructure.repository

/** A failed call of the car-parts module's repositories; the cause is the call's own error (written from DialogPresenter, which reads it). */
class InfraException(cause: Throwable) : Exception(cause)
