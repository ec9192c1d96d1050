package com.norravia.velrafen.badges.ui;

/**
 * BaseBadgeAchievedFragment casts the result of generatedComponent() to this type to inject itself.
 */
public interface BadgeAchievedFragmentInjector {
  void injectBadgeAchievedFragment(BadgeAchievedFragment badgeAchievedFragment);
}
