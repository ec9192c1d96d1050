package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.CatalogueApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingPhotoApiProvider implements Factory {
  /**
   * Yields CatalogueApi through PostingModule.catalogueApi with the shared base URL, client, call
   * adapter and converters. A null service throws NullPointerException.
   */
  public static CatalogueApi providePostingPhotoApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.catalogueApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
