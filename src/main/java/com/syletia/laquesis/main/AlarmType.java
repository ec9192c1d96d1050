package com.syletia.laquesis.main;

/**
 * Why the definitions update alarm went off, as UpdateAbTestDataAlarmReceiver reads it from its
 * intent's "alarm_type" extra (written from that caller; it names only the background alarm).
 */
public enum AlarmType {
    BACKGROUND(0, "Background");

    public final int value;
    public final String description;

    AlarmType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /** The alarm type with this value; an unknown value is the background alarm. */
    public static AlarmType from(int value) {
        for (AlarmType type : values()) {
            if (type.value == value) return type;
        }
        return BACKGROUND;
    }
}
