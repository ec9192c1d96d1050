package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.syletia.posting.TempFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingMediaApiProvider implements Factory {
  /**
   * Returns TempFileApi from PostingModule.tempFileApi; PostingFormProvider takes a TempFileApi
   * among its inputs. A null result throws at injection.
   */
  public static TempFileApi providePostingMediaApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.tempFileApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
