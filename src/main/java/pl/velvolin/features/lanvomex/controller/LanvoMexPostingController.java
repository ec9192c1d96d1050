package pl.velvolin.features.lanvomex.controller;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import pl.velvolin.data.PostingResult;

import selrevik.SelreVikController;

/**
 * Posting flow for the safe-deal feature. State written by saveState is read back by restoreState
 * from a Bundle.
 */
public interface LanvoMexPostingController {

    void submitPosting(String string, Map params, SelreVikController controller);

    boolean isLanvoMexEnabled();

    void onPostingResult(PostingResult result);

    void saveState(Bundle bundle);

    void restoreState(Bundle bundle);

    List loadTransactions(String string);
}
