package com.norravia.myads.impl.statistics.ui;

public interface StatisticsActivityInjector {
   /**
    * The component from generatedComponent() must implement this for StatisticsActivityBase.inject().
    */
   void inject(StatisticsActivity activity);
}
