/*
 * Holds the search layout's three views, found once, so callers read fields instead of repeating
 * lookups. bind casts the given root to LinearLayout and finds the search text, the suggestions
 * list and the back button beneath it by id. The private constructor stores the four views, and
 * getRoot hands back that same root.
 */
package pl.norravia.cee.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fixeads.olxportugal.R;

/** View binding of fragment_map_location_search: the map chooser's search box, its back button and suggestions. */
public final class FragmentMapLocationSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText searchText;
    @NonNull
    public final RecyclerView suggestionsList;
    @NonNull
    public final View backButton;

    private FragmentMapLocationSearchBinding(LinearLayout root, EditText searchText, RecyclerView suggestionsList, View backButton) {
        this.root = root;
        this.searchText = searchText;
        this.suggestionsList = suggestionsList;
        this.backButton = backButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMapLocationSearchBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when rootView is not a LinearLayout; the three ids are
        // searched only beneath rootView.
        return new FragmentMapLocationSearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.searchText),
                rootView.findViewById(R.id.suggestionsList), rootView.findViewById(R.id.backButton));
    }
}
