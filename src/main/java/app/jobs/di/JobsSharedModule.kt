/*
 * Builds a Koin module whose four singletons come from the Hilt entry point in
 * JobsComponentHolder, which passes objects made by Hilt on to code that resolves them through
 * Koin.
 */
package app.jobs.di

import android.content.Context
import com.syletia.jobs.shared.network.AuthCredentialsProvider
import com.syletia.jobs.shared.network.KmmBuildConfig
import com.syletia.jobs.shared.network.SessionLoginChecker
import com.syletia.jobs.shared.tracker.AnalyticsTracker
import org.koin.core.module.Module
import org.koin.dsl.module

fun createJobsSharedModule(context: Context) = module {
    declareDefinitions(context, this)

}

fun declareDefinitions(context: Context, module: Module) {
    // The entry point is looked up once, when the definitions are declared, and every lambda below
    // captures that same component.
    val component = JobsComponentHolder(context).getComponent()

    with(module) {
        // With single, Koin runs each lambda at most once and reuses the result.
        single<KmmBuildConfig> { provideNetworkConfig(component) }
        single<AuthCredentialsProvider> { provideAuthProvider(component) }
        single<SessionLoginChecker> { provideUserSessionProvider(component) }
        single<AnalyticsTracker> { provideTracker(component) }
    }
}

/**
 * These provide functions only forward to the matching getter on the entry point and add no setup.
 */
internal fun provideNetworkConfig(component: JobsComponentHolder.Component): KmmBuildConfig {
    return component.getNetworkConfig()
}

internal fun provideAuthProvider(component: JobsComponentHolder.Component): AuthCredentialsProvider {
    return component.getAuthProvider()
}

internal fun provideUserSessionProvider(component: JobsComponentHolder.Component): SessionLoginChecker {
    return component.getUserSessionProvider()
}

internal fun provideTracker(component: JobsComponentHolder.Component): AnalyticsTracker {
    return component.getTracker()
}
