package ads;

import com.norravia.common.data.openapi.Ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads of the listing the user last opened an ad from (home feed, search results, a seller's
 * ads, ...), shared by the whole app: the ad page pages through them and finds an opened ad by id,
 * and trackers report where an ad stood in that list. Ads loaded one at a time (an ad opened from
 * a link or a preview) are kept in the cache by id, so the ad page finds them too, until a later list
 * hands the same ad over (whichever copy came last is the one found); the ads of
 * earlier lists stay findable by id, so an ad page still open on one finds the ads it pages through.
 */
public final class CurrentAdsController {

    private List<Ad> ads = Collections.emptyList();
    private final Map<String, Ad> cachedAds = new HashMap<>();
    private final Map<String, Ad> handedAds = new HashMap<>();

    /** The current list; a later setAds replaces it, it is never changed in place. */
    public List<Ad> getAds() {
        return ads;
    }

    /** Replaces the list with a copy of the given one, so the caller's own list may go on changing. */
    public void setAds(List<Ad> ads) {
        this.ads = ads == null ? Collections.<Ad>emptyList() : Collections.unmodifiableList(new ArrayList<>(ads));
        keep(this.ads);
    }

    /** Appends ads to the end of the current list. */
    public void addAds(List<Ad> more) {
        List<Ad> joined = new ArrayList<>(ads);
        joined.addAll(more);
        this.ads = Collections.unmodifiableList(joined);
        keep(more);
    }

    private void keep(List<Ad> handed) {
        for (Ad ad : handed) {
            handedAds.put(ad.getId(), ad);
            cachedAds.remove(ad.getId());
        }
    }

    /** Ads loaded one at a time, by id; callers write into it, and a list handing one of them over drops it. */
    public Map<String, Ad> cachedAds() {
        return cachedAds;
    }

    /**
     * The ad with this id as last loaded one at a time (the cache, unless a list handed it over since),
     * else from the current list, else from an earlier list; null when none has it.
     */
    public Ad getAd(String id) {
        if (id == null) {
            return null;
        }
        if (cachedAds.containsKey(id)) {
            return cachedAds.get(id);
        }
        for (Ad ad : ads) {
            if (id.equals(ad.getId())) {
                return ad;
            }
        }
        return handedAds.get(id);
    }

    /** The index of the ad with this id in the current list, or -1 when it is not there. */
    public int getAdPosition(String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < ads.size(); i++) {
            if (id.equals(ads.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
