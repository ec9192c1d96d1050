/*
 * Supplies the PostingApi built by PostingModule.providePostingService from the base URL, client,
 * call adapter factory, converter factory and interceptor.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.PostingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingDraftApiProvider implements Factory {
  public static PostingApi providePostingDraftApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // PostingFormProvider takes a PostingApi as its second argument; a null service throws
    // NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.providePostingService(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
