package pl.velvolin.di.hilt;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FragmentProvider implements Factory {
  /**
   * The Fragment comes from PostingModule with no arguments; a null Fragment is rejected.
   */
  public static Fragment provideFragment() {
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.provideGoogleMapFragment());
  }
}
