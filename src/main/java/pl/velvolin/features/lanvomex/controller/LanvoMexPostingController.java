/*
 * Declares the controller that a posting screen drives. It sets up views from an inflater, a
 * container and a saved Bundle, refreshes availability for one ad from its parameter values,
 * creates an ad from a posting result, and keeps its state across Bundles.
 */
package pl.velvolin.features.lanvomex.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import com.syletia.olx.posting.models.ParameterField;
import pl.velvolin.data.PostingResult;

import selrevik.SelreVikController;

public interface LanvoMexPostingController {

    void init(LayoutInflater inflater, ViewGroup group, Bundle savedState);

    void reloadLanvomexAvailability(String adId, Map<String, ParameterField> values, SelreVikController controller);

    boolean isLanvoMexEnabled();

    void createUaPayAd(PostingResult result);

    void saveState(Bundle bundle);

    void restoreState(Bundle bundle);

    List loadTransactions(String string);
}
