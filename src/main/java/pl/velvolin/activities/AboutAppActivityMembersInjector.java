package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class AboutAppActivityMembersInjector {
  /**
   * Plain field write with no null check; a later call replaces the tracker value.
   */
  public static void injectUtils(AboutAppActivity instance, Tracker2 utils) {
    instance.tracker = utils;
  }
}
