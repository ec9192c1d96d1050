package com.solrarel.clm.clm_android_ninja_hydra.client;

/** Told when an event starts a new Hydra session. */
public interface SessionRefreshedListener {
    void ninjaSessionRefreshed();
}
