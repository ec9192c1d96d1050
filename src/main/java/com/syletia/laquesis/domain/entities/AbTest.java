/*
 * Value type for an A/B test assignment: a name, a variation, a channel and an executed marker.
 * Every constructor and setName lower-case and trim the name. equals(Object) compares name,
 * variation and channel and ignores executed.
 */
package com.syletia.laquesis.domain.entities;

public class AbTest {

    public String name;

    public String variation;

    public Channel channel;

    public boolean executed;


    /**
     * A null name or variation throws NullPointerException from toLowerCase.
     */
    public AbTest(String name, String variation, Channel channel, boolean executed) {
        this.name = name.toLowerCase().trim();
        this.variation = variation.toLowerCase().trim();
        this.channel = channel;
        this.executed = executed;
    }

    public AbTest(String name, String variation, Channel channel) {
        this.name = name.toLowerCase().trim();
        this.variation = variation.toLowerCase().trim();
        this.channel = channel;
        this.executed = false;
    }

    /**
     * Constructors without a channel default to Channel.ANDROID, and those without executed
     * default to false.
     */
    public AbTest(String name, String variation, boolean executed) {
        this.name = name.toLowerCase().trim();
        this.variation = variation.toLowerCase().trim();
        this.channel = Channel.ANDROID;
        this.executed = executed;
    }

    public AbTest(String name, String variation) {
        this.name = name.toLowerCase().trim();
        this.variation = variation.toLowerCase().trim();
        this.channel = Channel.ANDROID;
        this.executed = false;
    }

    @Override
    public boolean equals(Object o) {
        try {
            // A non-AbTest argument fails the cast and a null one fails on getName; both land in
            // the catch and yield false. Variations are compared through getVariation, so "B " and
            // "b" match.
            AbTest abTest = (AbTest) o;
            return getName().equals(abTest.getName()) && getVariation().equals(abTest.getVariation()) && getChannel() == abTest.getChannel();
        } catch (Exception ex) {
            return false;
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getVariation() {
        // Normalizes on every read, because setVariation stores its value unchanged.
        return variation.toLowerCase().trim();
    }

    public boolean isExecuted() {
        return executed;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    public void setName(String name) {
        this.name = name.toLowerCase().trim();
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    @Override
    public String toString() {
        return "AbTest{" +
                "name='" + name + '\'' +
                ", variation='" + variation + '\'' +
                ", channel=" + channel +
                ", executed=" + executed +
                '}';
    }

    /**
     * Chosen over equals(Object) when the argument's static type is AbTest. It compares the raw
     * fields, ignores channel, and compares a variation set through setVariation exactly as
     * stored.
     */
    public boolean equals(AbTest two){
        return name.equals(two.name) &&
                variation.equals(two.variation);
    }

}
