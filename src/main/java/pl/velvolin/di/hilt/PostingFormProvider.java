/*
 * Assembles the PostingService from the Context, five posting APIs, a platform string and an
 * integer version, all passed to PostingModule.providePostingDataProvider.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.syletia.olx.posting.PostingService;
import com.syletia.posting.CatalogueApi;
import com.syletia.posting.CategoryApi;
import com.syletia.posting.PostingApi;
import com.syletia.posting.PredictionApi;
import com.syletia.posting.TempFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PostingFormProvider implements Factory {
  public static PostingService providePostingForm(Context context, PostingApi postingApi,
      CategoryApi categoryApi, CatalogueApi catalogueApi, PredictionApi predictionApi,
      TempFileApi tempFileApi, String platform, int version) {
    // Arguments are forwarded in declared order, so PostingModule's parameter list must match it;
    // a null PostingService throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PostingModule.Companion.providePostingDataProvider(context, postingApi, categoryApi, catalogueApi, predictionApi, tempFileApi, platform, version));
  }
}
