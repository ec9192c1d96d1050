/*
 * Supplies the empty LocationPickData that PostingModule.createEmptyLocationPickData returns,
 * taking no inputs; a null value throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.location.LocationPickData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationPickDataProvider implements Factory {
  public static LocationPickData provideLocationPickData() {
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.createEmptyLocationPickData());
  }
}
