/*
 * Holds one A/B test assignment in its stored form: the test name, the chosen variation, the
 * channel kept as a string, and whether it has been executed. ActiveAbTestMapper converts it to
 * and from the domain AbTest.
 */
package com.syletia.laquesis.data.local.entities;

import com.syletia.laquesis.domain.entities.Channel;

public class ActiveAbTestEntity {

    private String name;
    private String variation;
    private String channel;
    private boolean executed;

    public ActiveAbTestEntity(String name, String variation,String channel, boolean executed) {
        this.name = name;
        this.variation = variation;
        this.channel = channel;
        this.executed = executed;
    }
    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getVariation() {
        return variation;
    }

    public boolean isExecuted() {
        return executed;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    /**
     * This shorter constructor is for callers with no channel to give. It fills the channel with
     * the string form of Channel.ANDROID, so this path does not leave the channel null.
     */
    public ActiveAbTestEntity(String name, String variation, boolean executed) {
        this.name = name;
        this.variation = variation;
        this.channel = Channel.ANDROID.toString();
        this.executed = executed;
    }

}
