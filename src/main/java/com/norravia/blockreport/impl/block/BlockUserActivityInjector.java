/*
 * Implemented by the activity component; BaseBlockUserActivity.inject casts the component to this
 * type and invokes it.
 */
package com.norravia.blockreport.impl.block;

public interface BlockUserActivityInjector {
  void injectBlockUserActivity(BlockUserActivity blockUserActivity);
}
