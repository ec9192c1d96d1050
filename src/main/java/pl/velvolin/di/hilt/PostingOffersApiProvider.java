/*
 * Supplies CategoryApi through PostingModule.provideAdPostingService, from the shared base URL,
 * client, adapter factory, converter factory and interceptor.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.CategoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingOffersApiProvider implements Factory {
  public static CategoryApi providePostingOffersApi(String baseUrl,
      okhttp3.OkHttpClient client, SynchronousCallAdapterFactory callAdapterFactory,
      retrofit2.Converter.Factory converterFactory, okhttp3.Interceptor converter) {
    // PostingFormProvider takes a CategoryApi as one of its inputs; null throws
    // NullPointerException rather than failing at first call.
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.provideAdPostingService(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
