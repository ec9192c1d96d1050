/*
 * Static setters that assign BadgeAchievedFragment's badgeController, tracker and userSession
 * fields directly. Each overwrites the field with whatever it is given, null included.
 */
package com.norravia.velrafen.badges.ui;

import com.norravia.common.util.Tracker2;
import com.norravia.velrafen.badges.BadgeProvider;

import core.util.UserSession;

public abstract class BadgeAchievedFragmentMembersInjector {
  public static void injectBadgeController(BadgeAchievedFragment instance,
      BadgeProvider badgeController) {
    instance.badgeController = badgeController;
  }

  public static void injectTracker(BadgeAchievedFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectUserSession(BadgeAchievedFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
