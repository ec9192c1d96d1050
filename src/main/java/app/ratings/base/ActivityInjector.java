/*
 * Injection entry point that InjectableComponentActivity casts its generated component to.
 */
package app.ratings.base;

import com.norravia.velrafen.ui.placed.PlacedRatingsListActivity;

public interface ActivityInjector {
    void inject(PlacedRatingsListActivity activity);

}
