package com.syletia.laquesis.devpanel;

import android.text.TextUtils;

import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.main.Laquesis;

/** Helpers of the experiment panel. */
public final class DevPanelUtils {

    private DevPanelUtils() {
    }

    /**
     * A debug flag is one the developer set in the panel: it has a name and the server did not
     * assign it (it is not among the active flags fetched from the experiment backend). Only such
     * flags can be cleared.
     */
    public static boolean isDebugFlag(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (Flag flag : Laquesis.getActiveFlagList()) {
            if (name.equals(flag.getName())) {
                return false;
            }
        }
        return true;
    }
}
