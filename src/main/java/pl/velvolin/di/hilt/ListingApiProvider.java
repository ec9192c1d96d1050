/*
 * Despite the ListingApi name, supplies a TargetingProvider built by
 * ListingModule.provideListingAdapter from the Context and ViewTypeStore.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.listing.TargetingProvider;
import com.norravia.listing.ViewTypeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListingApiProvider implements Factory {
  public static TargetingProvider provideListingApi(Context context,
      ViewTypeStore viewTypeStore) {
    // A null TargetingProvider throws NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(ListingModule.Companion.provideListingAdapter(context, viewTypeStore));
  }
}
