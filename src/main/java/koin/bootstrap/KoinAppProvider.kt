/*
 * The contract for a holder that starts a Koin application once and later returns its Koin.
 */
package koin.bootstrap

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration

interface KoinAppProvider {
    fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication

    fun get(): Koin
}
