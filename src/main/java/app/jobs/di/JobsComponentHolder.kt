package app.jobs.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.syletia.jobs.shared.network.AuthCredentialsProvider
import com.syletia.jobs.shared.network.KmmBuildConfig
import com.syletia.jobs.shared.network.SessionLoginChecker
import com.syletia.jobs.shared.tracker.AnalyticsTracker

/**
 * Looks up the [Component] entry point for the given context and holds it
 * so it can be used anywhere.
 */
internal class JobsComponentHolder(context: Context) {

    /**
     * Resolved once at construction; every getter below returns objects from this single lookup.
     */
    private val component = dagger.hilt.EntryPoints.get(context, Component::class.java)

    /**
     * Entry point that exposes the four objects the shared jobs module needs from the host graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Component {

        fun getNetworkConfig(): KmmBuildConfig
        fun getAuthProvider(): AuthCredentialsProvider
        fun getUserSessionProvider(): SessionLoginChecker
        fun getTracker(): AnalyticsTracker

    }

    fun getComponent() = component
}
