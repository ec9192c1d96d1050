/*
 * Builds the navigation request for the search-result favorite action. actionSearchResultFavorite
 * returns an ActionSearchResultFavorite, whose chained setters record up to three optional
 * arguments in a map. getArguments turns that map into a Bundle that always carries all three
 * keys, with null where nothing was set, and getActionId supplies the action. equals, hashCode and
 * toString read the same map through the getters.
 */
package com.norravia.listing.favorites.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import resources.IdRes;

public abstract class FavoritesTabFragmentDirections {
  public static ActionSearchResultFavorite actionSearchResultFavorite() {
    // Passes a null marker; that constructor ignores it and delegates to the no-argument one.
    return new ActionSearchResultFavorite(null);
  }

  public static class ActionSearchResultFavorite implements NavDirections {
    /**
     * Raw map keyed by bundle key. A key is present once its setter runs, even when the value is
     * null.
     */
    public final HashMap arguments = new HashMap();

    public ActionSearchResultFavorite(FavoritesDirectionsMarker marker) {
      this();
    }

    public ActionSearchResultFavorite() {
    }

    public ActionSearchResultFavorite setLastSeenId(Integer lastSeenId) {
      this.arguments.put("last_seen_id", lastSeenId);
      return this;
    }

    public ActionSearchResultFavorite setCampaignSource(String campaignSource) {
      this.arguments.put("campaign_source", campaignSource);
      return this;
    }

    /**
     * Stored under observed_search_id, the same key that getArguments and getElviRioId use.
     */
    public ActionSearchResultFavorite setElviRioId(String elviRioId) {
      this.arguments.put("observed_search_id", elviRioId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("last_seen_id")) {
        Integer lastSeenId = (Integer) this.arguments.get("last_seen_id");
        // Integer is not Parcelable, so this branch is taken only for a null value, which is
        // written as a null Parcelable; a non-null value such as 42 falls through to
        // putSerializable because Integer is Serializable.
        if (Parcelable.class.isAssignableFrom(Integer.class) || lastSeenId == null) {
          __result.putParcelable("last_seen_id", (Parcelable) Parcelable.class.cast(lastSeenId));
        } else if (Serializable.class.isAssignableFrom(Integer.class)) {
          __result.putSerializable("last_seen_id", (Serializable) Serializable.class.cast(lastSeenId));
        } else {
          throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset value is still written, as a null Serializable, so readers always find the key.
        __result.putSerializable("last_seen_id", null);
      }
      if (this.arguments.containsKey("campaign_source")) {
        String campaignSource = (String) this.arguments.get("campaign_source");
        __result.putString("campaign_source", campaignSource);
      } else {
        // Same rule for strings: an unset campaign source is written as a null string, not left
        // out.
        __result.putString("campaign_source", null);
      }
      if (this.arguments.containsKey("observed_search_id")) {
        String elviRioId = (String) this.arguments.get("observed_search_id");
        __result.putString("observed_search_id", elviRioId);
      } else {
        __result.putString("observed_search_id", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return IdRes.action_search_result_favorite;
    }

    public Integer getLastSeenId() {
      return (Integer) this.arguments.get("last_seen_id");
    }

    public String getCampaignSource() {
      return (String) this.arguments.get("campaign_source");
    }

    public String getElviRioId() {
      return (String) this.arguments.get("observed_search_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSearchResultFavorite that = (ActionSearchResultFavorite) object;
      // Presence is compared before value, so an argument set to null is not equal to one never
      // set, though both read back as null.
      if (this.arguments.containsKey("last_seen_id") != that.arguments.containsKey("last_seen_id")) {
        return false;
      }
      if (getLastSeenId() != null ? !getLastSeenId().equals(that.getLastSeenId()) : that.getLastSeenId() != null) {
        return false;
      }
      if (this.arguments.containsKey("campaign_source") != that.arguments.containsKey("campaign_source")) {
        return false;
      }
      if (getCampaignSource() != null ? !getCampaignSource().equals(that.getCampaignSource()) : that.getCampaignSource() != null) {
        return false;
      }
      if (this.arguments.containsKey("observed_search_id") != that.arguments.containsKey("observed_search_id")) {
        return false;
      }
      if (getElviRioId() != null ? !getElviRioId().equals(that.getElviRioId()) : that.getElviRioId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Absent and null both hash as 0, which still gives equal objects equal hashes; with nothing
      // set the result is 923521 plus the action id.
      result = 31 * result + (getLastSeenId() != null ? getLastSeenId().hashCode() : 0);
      result = 31 * result + (getCampaignSource() != null ? getCampaignSource().hashCode() : 0);
      result = 31 * result + (getElviRioId() != null ? getElviRioId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchResultFavorite(actionId=" + getActionId() + "){"
          + "lastSeenId=" + getLastSeenId()
          + ", campaignSource=" + getCampaignSource()
          + ", elviRioId=" + getElviRioId()
          + "}";
    }
  }
}
