/*
 * Holds a single Koin instance for the process and hands it out. startKoin builds a
 * KoinApplication, registers it here before running the caller's declaration, and then creates
 * eager instances. get returns the stored Koin and throws until startKoin has run.
 */
package koin.bootstrap

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.KoinAppDeclaration

object KoinAppHolder : KoinAppProvider {
    private var koinInstance: Koin? = null
    private var koinApplication: KoinApplication? = null

    /**
     * Locking on the holder means that when two callers start at once, the second one finds
     * koinInstance already set and throws.
     */
    override fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = synchronized(this) {
        KoinApplication.init().apply {
            setupKoin(this)
            appDeclaration(this)
            createEagerInstances()
        }
    }

    /**
     * The instance is stored before appDeclaration runs, so a second start fails even if the first
     * one's declaration later throws. Nothing here ever clears it.
     */
    private fun setupKoin(koinApplication: KoinApplication) {
        if (KoinAppHolder.koinInstance != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        KoinAppHolder.koinApplication = koinApplication
        koinInstance = koinApplication.koin
    }

    /**
     * Throws IllegalStateException if called before startKoin.
     */
    override fun get(): Koin = KoinAppHolder.koinInstance ?: throw IllegalStateException("KoinApplication has not been started")
}
