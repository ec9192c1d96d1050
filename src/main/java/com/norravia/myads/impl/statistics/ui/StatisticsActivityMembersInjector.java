/*
 * Static helper that stores the given StatisticsComponent in the activity's navigation field, for
 * use by injection code.
 */
package com.norravia.myads.impl.statistics.ui;

import com.norravia.myads.impl.statistics.StatisticsComponent;

public abstract class StatisticsActivityMembersInjector {
   public static void injectNavigation(StatisticsActivity instance, StatisticsComponent navigation) {
      instance.navigation = navigation;
   }
}
