/*
 * Static setter that stores a Tracker2 directly into BadgeAchievedActivity's tracker field.
 */
package com.norravia.velrafen.badges.ui;

import com.norravia.common.util.Tracker2;

public abstract class BadgeAchievedActivityMembersInjector {
  public static void injectTracker(BadgeAchievedActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
