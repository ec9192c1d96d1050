/*
 * Supplies PredictionApi through PostingModule.provideAiService, using the same five network
 * inputs as the other posting service providers.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.PredictionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingApiProvider implements Factory {
  public static PredictionApi providePostingApi(String baseUrl, okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // PostingFormProvider takes a PredictionApi alongside the other posting APIs; a null service
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.provideAiService(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
