package com.solrarel.clm.clm_android_ninja_hydra.config;

/** Hydra's three streams. */
public enum StreamType {
    EVENT,
    ERROR,
    SURVEY
}
