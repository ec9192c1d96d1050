package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class NewAdPhotosActivityMembersInjector {
  /**
   * This is a primitive boolean, so there is no null case; the value is stored as given.
   */
  public static void injectMultiPhotoEnabled(NewAdPhotosActivity instance,
      boolean multiPhotoEnabled) {
    instance.hasChanges = multiPhotoEnabled;
  }

  public static void injectPhotoUtil(NewAdPhotosActivity instance, Tracker2 photoUtil) {
    instance.tracker = photoUtil;
  }
}
