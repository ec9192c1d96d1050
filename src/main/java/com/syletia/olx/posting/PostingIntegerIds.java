/*
 * Holds three integer ids as non-final public static fields with fixed numeric values.
 */
package com.syletia.olx.posting;

public abstract class PostingIntegerIds {
  public static int post_ad_phone_prefilled = 2131034130;

  public static int post_ad_phone_users = 2131034131;

  public static int post_ad_with_jobs_labels = 2131034132;
}
