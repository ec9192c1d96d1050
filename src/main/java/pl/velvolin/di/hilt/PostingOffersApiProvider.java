package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.CategoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingOffersApiProvider implements Factory {
  /**
   * Yields the CategoryApi built by PostingModule.categoryApi, the type PostingFormProvider takes
   * as categoryApi. A null result throws NullPointerException.
   */
  public static CategoryApi providePostingOffersApi(String baseUrl,
      okhttp3.x_2 client, SynchronousCallAdapterFactory callAdapterFactory,
      retrofit2.h_2.a_2 converterFactory, okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.categoryApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
