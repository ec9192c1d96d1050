package app.callback;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The data-binding adapter that hands a list's items to its RecyclerView: the view's adapter, a
 * ListAdapter, or an EventCallback adapter (the candidate profile's lists) as its event, gets a copy of them (none when null).
 */
public final class ListBindingAdapter {

    private ListBindingAdapter() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setItems(RecyclerView view, Collection<?> items) {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (adapter instanceof ListAdapter) {
            List<Object> list = items == null ? new ArrayList<>() : new ArrayList<>(items);
            ((ListAdapter) adapter).submitList(list);
        } else if (adapter instanceof EventCallback) {
            ((EventCallback) adapter).onEvent(items == null ? new ArrayList<>() : new ArrayList<>(items));
        }
    }
}
