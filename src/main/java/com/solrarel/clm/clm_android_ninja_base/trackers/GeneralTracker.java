package com.solrarel.clm.clm_android_ninja_base.trackers;

/** A tracker of an outside SDK (Adjust, Braze, Facebook, Firebase): starts with Ninja. */
public abstract class GeneralTracker extends Tracker {

    public GeneralTracker() {
        super();
    }
}
