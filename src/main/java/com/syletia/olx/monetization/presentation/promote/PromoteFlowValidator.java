/*
 * Accepts exactly four flow names by case-sensitive match. Null returns false before the switch,
 * because switching on a null String throws NullPointerException.
 */
package com.syletia.olx.monetization.presentation.promote;

public abstract class PromoteFlowValidator {
    public static final boolean isValidFlow(String flow) {
        if (flow == null) {
            return false;
        }
        switch (flow) {
            case "refresh_flow":
            case "stats_refresh_flow":
            case "promote_flow":
            case "vas_suggester":
                return true;
        }
        return false;
    }
}
