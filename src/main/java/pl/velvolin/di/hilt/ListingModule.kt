/*
 * Registers one application-wide TargetingProvider with Hilt: the companion object's provider
 * builds a ListingAdTargeting from the application context and the injected ViewTypeStore.
 */
package pl.velvolin.di.hilt

import android.content.Context
import com.norravia.listing.TargetingProvider
import com.norravia.listing.ListingAdTargeting
import com.norravia.listing.ViewTypeStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface ListingModule {

    companion object {

        @Provides
        @Singleton
        fun provideListingAdapter(
            @ApplicationContext context: Context,
            viewTypeManager: ViewTypeStore
        ): TargetingProvider {
            // Because of @Singleton, this runs once per app component, and every later
            // TargetingProvider request gets this same object.
            return ListingAdTargeting(context, viewTypeManager)
        }
    }

}
