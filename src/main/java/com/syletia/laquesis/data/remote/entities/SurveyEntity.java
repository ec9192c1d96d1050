/*
 * Body of the "survey" response: ordered pages, a numeric id, the survey's triggers and its
 * ConfigEntity settings. SurveyDataRemoteDataSourceImpl hands it unchanged to SurveyDataMapper.
 * Absent lists and config stay null, and an absent id reads as 0. toString nests the toString
 * output of each part.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyEntity {

    @SerializedName("pages")
    private List<PagesEntity> pages;
    @SerializedName("id")
    private int id;
    @SerializedName("triggers")
    private List<TriggersEntity> triggers;
    @SerializedName("config")
    private ConfigEntity config;

    public ConfigEntity getConfig() {
        return config;
    }

    public int getId() {
        return id;
    }

    public List<PagesEntity> getPages() {
        return pages;
    }

    public List<TriggersEntity> getTriggers() {
        return triggers;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPages(List<PagesEntity> pages) {
        this.pages = pages;
    }

    public void setTriggers(List<TriggersEntity> triggers) {
        this.triggers = triggers;
    }

    @Override
    public String toString() {
        return "SurveyEntity{pages = '" + pages + '\'' + ",id = '" + id + '\'' + ",triggers = '" + triggers + '\'' + ",config = '" + config + '\'' + "}";
    }
}
