package com.syletia.laquesis.domain.entities;

/** A survey's timing: how long until another survey may be shown, and the delay before showing it. */
public class Config implements java.io.Serializable {
    private final int nextSurveyAllowedInSec;
    private final int delayRenderInSec;

    public Config(int nextSurveyAllowedInSec, int delayRenderInSec) {
        this.nextSurveyAllowedInSec = nextSurveyAllowedInSec;
        this.delayRenderInSec = delayRenderInSec;
    }

    public int getNextSurveyAllowedInSec() {
        return nextSurveyAllowedInSec;
    }

    public int getDelayRenderInSec() {
        return delayRenderInSec;
    }
}
