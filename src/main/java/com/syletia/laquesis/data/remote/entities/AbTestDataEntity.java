/*
 * Top-level body of the "assign" response, which AbTestDataMapper turns into the domain
 * AbTestData. Gson fills config, tests, flags and surveys by key. Any key missing from the JSON
 * leaves its field null, so readers can meet null lists rather than empty ones. The getters return
 * the held lists themselves, not copies.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbTestDataEntity {

    @SerializedName("config")
    private AbTestDataConfigEntity config;

    @SerializedName("tests")
    private List<AbTestEntity> tests;

    @SerializedName("flags")
    private List<FlagEntity> flags;

    /**
     * Each entry carries a survey id, a "t" string and triggers, but not the survey's pages.
     */
    @SerializedName("surveys")
    private List<SurveyIdEntity> surveys;

    public AbTestDataEntity(AbTestDataConfigEntity config, List<AbTestEntity> tests, List<FlagEntity> flags, List<SurveyIdEntity> surveys) {
        this.config = config;
        this.tests = tests;
        this.flags = flags;
        this.surveys = surveys;
    }

    public AbTestDataConfigEntity getConfig() {
        return config;
    }

    public List<FlagEntity> getFlags() {
        return flags;
    }

    public List<SurveyIdEntity> getSurveys() {
        return surveys;
    }

    public List<AbTestEntity> getTests() {
        return tests;
    }

    public void setConfig(AbTestDataConfigEntity config) {
        this.config = config;
    }

    public void setFlags(List<FlagEntity> flags) {
        this.flags = flags;
    }

    public void setSurveys(List<SurveyIdEntity> surveys) {
        this.surveys = surveys;
    }

    public void setTests(List<AbTestEntity> tests) {
        this.tests = tests;
    }

}
