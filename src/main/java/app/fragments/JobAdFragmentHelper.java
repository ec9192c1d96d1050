/*
 * Builds job ad fragments in two ways: from an ad id with a call level and two flags, or from a
 * parcelable ad with title, flags, link and an index that may be null.
 */
package app.fragments;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public interface JobAdFragmentHelper {
    Fragment createFragment(String adId, int callLevel, boolean isFromSimilarAd, boolean isPremium);

    Fragment createFragmentWithArgs(Parcelable ad, String title, boolean isFromPush, boolean isActivity, String adId, Parcelable link, Integer index);
}
