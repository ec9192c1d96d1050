/*
 * Opens one ad in a given context, tagged with a source string, and saves a list of ads in a
 * suspending call that resumes with Unit.
 */
package app.fragments;

import android.content.Context;

import com.norravia.common.data.openapi.Ad;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface JobAdHelper {
    void openAd(Ad ad, Context context, String source);

    Object saveAds(List<Ad> list, Continuation<? super Unit> continuation);
}
