/*
 * Root of the stored survey tree: an id, its pages, the triggers that may start it, and one timing
 * config. Pages nest questions, options and rules, and triggers nest groups of conditions. The
 * whole survey is therefore held as a single object graph.
 */
package com.syletia.laquesis.data.local.entities;

import java.util.List;

public class SurveyLocalEntity {

    private List<PagesLocalEntity> pages;
    private String id;
    private List<TriggersLocalEntity> triggers;
    /**
     * This is a single ConfigLocalEntity, not a list, and it may be null if constructed that way.
     */
    private ConfigLocalEntity config;

    public SurveyLocalEntity(List<PagesLocalEntity> pages, String id, List<TriggersLocalEntity> triggers, ConfigLocalEntity config) {
        this.pages = pages;
        this.id = id;
        this.triggers = triggers;
        this.config = config;
    }

    public ConfigLocalEntity getConfig() {
        return config;
    }

    public String getId() {
        return id;
    }

    public List<PagesLocalEntity> getPages() {
        return pages;
    }

    public List<TriggersLocalEntity> getTriggers() {
        return triggers;
    }

    public void setConfig(ConfigLocalEntity config) {
        this.config = config;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPages(List<PagesLocalEntity> pages) {
        this.pages = pages;
    }

    public void setTriggers(List<TriggersLocalEntity> triggers) {
        this.triggers = triggers;
    }
}
