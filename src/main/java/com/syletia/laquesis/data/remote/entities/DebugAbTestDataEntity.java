/*
 * Body of the "qamode" response, in which tests, flags and surveys arrive as plain string lists
 * rather than objects. The constructor sets only tests and flags, so surveys stays null unless
 * Gson fills it from JSON. Any absent key leaves its list null.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebugAbTestDataEntity {
    @SerializedName("tests")
    private List<String> debugTests;

    @SerializedName("flags")
    private List<String> debugFlags;

    @SerializedName("surveys")
    private List<String> surveys;

    public DebugAbTestDataEntity(List<String> debugTests, List<String> debugFlags) {
        this.debugTests = debugTests;
        this.debugFlags = debugFlags;
    }

    public List<String> getDebugFlags() {
        return debugFlags;
    }

    public List<String> getDebugTests() {
        return debugTests;
    }

    public List<String> getSurveys() {
        return surveys;
    }

    public void setDebugTests(List<String> debugTests) {
        this.debugTests = debugTests;
    }

    public void setFlags(List<String> debugFlags) {
        this.debugFlags = debugFlags;
    }

    public void setSurveys(List<String> surveys) {
        this.surveys = surveys;
    }
}
