package com.norravia.velrafen.badges.ui;

/**
 * Implemented by the object generatedComponent() returns; BaseBadgeAchievedActivity casts to this type to inject
 * itself.
 */
public interface BadgeAchievedActivityInjector {
  void injectBadgeAchievedActivity(BadgeAchievedActivity badgeAchievedActivity);
}
