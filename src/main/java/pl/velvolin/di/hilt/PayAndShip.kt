package pl.velvolin.di.hilt

import javax.inject.Qualifier

/** Qualifies the optional pay-and-ship categories provider that ParameterModule takes. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PayAndShip
