/*
 * Copies drawable ids from R.drawable into public static int fields of this package, one field per
 * drawable, assigned when the class initializes.
 */
package com.syletia.olx.posting;

import com.fixeads.olxportugal.R;

public abstract class PostingDrawableIds {
  public static int facebook_badge = R.drawable.facebook_badge;

  public static int fb_sync = R.drawable.fb_sync;

  public static int ic_lock_finall = R.drawable.ic_lock_finall;

  public static int ic_umbrella = R.drawable.ic_umbrella;

  public static int icon_ai = R.drawable.icon_ai;

  public static int kontakte_sync = R.drawable.kontakte_sync;

  public static int vk_badge = R.drawable.vk_badge;
}
