/*
 * Navigation directions for the search-result action. actionSearchResult() returns an
 * ActionSearchResult that keeps optional arguments in a map keyed by string. getArguments copies
 * them into a Bundle, writing all three keys and null for any that are absent. Of the shown
 * methods, only setCampaignSource writes to the map. equals and hashCode compare the values and
 * the action id.
 */
package com.norravia.homefeed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import navigation.IdRes;

public abstract class HomeFeedFragmentDirections {
    /**
     * null is passed for the marker because that constructor only delegates to the no-argument
     * one.
     */
    public static ActionSearchResult actionSearchResult() {
        return new ActionSearchResult(null);
    }

    public static class ActionSearchResult implements NavDirections {
        /**
         * This map is public and final, and each key maps to one Integer or String value.
         */
        public final HashMap arguments = new HashMap<>();

        /**
         * The marker parameter only makes this constructor's signature different, and its value is
         * ignored.
         */
        public ActionSearchResult(SyntheticConstructorMarker marker) {
            this();
        }

        public ActionSearchResult() {
        }

        @Override
        public int getActionId() {
            return IdRes.action_search_result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("last_seen_id")) {
                Integer lastSeenId = (Integer) arguments.get("last_seen_id");
                // Integer is not Parcelable, so this branch runs only when the value is null, and
                // then putParcelable stores null. A non-null Integer such as 5 falls through to
                // putSerializable.
                if (Parcelable.class.isAssignableFrom(Integer.class) || lastSeenId == null) {
                    __outBundle.putParcelable("last_seen_id", (Parcelable) Parcelable.class.cast(lastSeenId));
                } else if (Serializable.class.isAssignableFrom(Integer.class)) {
                    __outBundle.putSerializable("last_seen_id", (Serializable) Serializable.class.cast(lastSeenId));
                } else {
                    throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An absent last_seen_id is still written, as a null serializable, so the bundle
                // always has the key.
                __outBundle.putSerializable("last_seen_id", null);
            }
            if (arguments.containsKey("campaign_source")) {
                String campaignSource = (String) arguments.get("campaign_source");
                __outBundle.putString("campaign_source", campaignSource);
            } else {
                __outBundle.putString("campaign_source", null);
            }
            if (arguments.containsKey("observed_search_id")) {
                String elviRioId = (String) arguments.get("observed_search_id");
                __outBundle.putString("observed_search_id", elviRioId);
            } else {
                __outBundle.putString("observed_search_id", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public Integer getLastSeenId() {
            return (Integer) arguments.get("last_seen_id");
        }

        @SuppressWarnings("unchecked")
        public String getCampaignSource() {
            return (String) arguments.get("campaign_source");
        }

        @SuppressWarnings("unchecked")
        public String getElviRioId() {
            return (String) arguments.get("observed_search_id");
        }

        /**
         * This returns this so that calls can be chained, and a null argument is stored as a
         * present key.
         */
        @SuppressWarnings("unchecked")
        public ActionSearchResult setCampaignSource(String campaignSource) {
            arguments.put("campaign_source", campaignSource);
            return this;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionSearchResult that = (ActionSearchResult) object;
            // Key presence counts on its own, so a key mapped to null is not equal to a missing
            // key, even though both getters return null.
            if (arguments.containsKey("last_seen_id") != that.arguments.containsKey("last_seen_id")) {
                return false;
            }
            if (getLastSeenId() != null ? !getLastSeenId().equals(that.getLastSeenId()) : that.getLastSeenId() != null) {
                return false;
            }
            if (arguments.containsKey("campaign_source") != that.arguments.containsKey("campaign_source")) {
                return false;
            }
            if (getCampaignSource() != null ? !getCampaignSource().equals(that.getCampaignSource()) : that.getCampaignSource() != null) {
                return false;
            }
            if (arguments.containsKey("observed_search_id") != that.arguments.containsKey("observed_search_id")) {
                return false;
            }
            if (getElviRioId() != null ? !getElviRioId().equals(that.getElviRioId()) : that.getElviRioId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // The hash uses only values, so the two cases that equals tells apart by key presence
            // hash the same. This still satisfies the equals and hashCode contract.
            int result = 1;
            result = 31 * result + (getLastSeenId() != null ? getLastSeenId().hashCode() : 0);
            result = 31 * result + (getCampaignSource() != null ? getCampaignSource().hashCode() : 0);
            result = 31 * result + (getElviRioId() != null ? getElviRioId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchResult(actionId=" + getActionId() + "){"
                    + "lastSeenId=" + getLastSeenId()
                    + ", campaignSource=" + getCampaignSource()
                    + ", elviRioId=" + getElviRioId()
                    + "}";
        }
    }
}
