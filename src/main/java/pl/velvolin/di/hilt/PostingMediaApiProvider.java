/*
 * Supplies TempFileApi through PostingModule.provideApolloService, passing the base URL, client,
 * call adapter factory, converter factory and interceptor.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.TempFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingMediaApiProvider implements Factory {
  public static TempFileApi providePostingMediaApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // TempFileApi is the last API PostingFormProvider takes; a null service throws
    // NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.provideApolloService(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
