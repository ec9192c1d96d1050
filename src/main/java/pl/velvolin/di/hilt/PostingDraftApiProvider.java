package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.PostingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingDraftApiProvider implements Factory {
  /**
   * Yields PostingApi from PostingModule.postingApi, the type PostingFormProvider takes as
   * postingApi. A null service throws NullPointerException.
   */
  public static PostingApi providePostingDraftApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.postingApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
