/*
 * Supplies CatalogueApi through PostingModule.provideCatalogsService, from the base URL, client,
 * call adapter factory, converter factory and interceptor.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.CatalogueApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingPhotoApiProvider implements Factory {
  public static CatalogueApi providePostingPhotoApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // CatalogueApi is among the APIs PostingFormProvider takes; a null service throws
    // NullPointerException when this binding is resolved.
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.provideCatalogsService(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
