/*
 * Starts Koin through the context returned by KoinPlatformTools.defaultContext(), passing the
 * caller's declaration along unchanged.
 */
package koin.bootstrap

import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration
import org.koin.mp.KoinPlatformTools

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)
