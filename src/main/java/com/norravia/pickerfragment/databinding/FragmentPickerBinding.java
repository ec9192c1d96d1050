/*
 * Binds the picker layout's views to state supplied by the fragment. Text edits and confirm clicks
 * go out into mSearchQuery and mOnConfirm. The empty text, the loading and empty flags and the
 * selectable flag come in through setters and are applied in executeBindings. Setters that affect
 * drawn views mark a rebind pending and request one. The ObservableBoolean and StateFlow inputs
 * are registered under local ids 0 and 1, so their changes also lead to a rebind.
 */
package com.norravia.pickerfragment.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norravia.pickerfragment.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Data binding of the picker (layout fragment_picker): a search field that feeds [searchQuery], a
 * header slot, the list, an empty note shown while [empty] holds true, a spinner while [loading]
 * and, when the list is selectable, a confirm button that calls [onConfirm].
 */
public class FragmentPickerBinding extends ViewDataBinding {
    @NonNull
    public final EditText search;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final Button confirm;

    /**
     * Items and selected item are only stored for callers to read back; executeBindings does not
     * draw them.
     */
    private LiveData<? extends List<?>> mItems;
    private LiveData<?> mSelectedItem;
    private LiveData<Integer> mSelectedIndex;
    private String mEmptyText;
    private String mEmptyMessage;
    private MutableLiveData<String> mSearchQuery;
    private ObservableBoolean mLoading;
    private StateFlow<Boolean> mEmpty;
    private boolean mIsSelectable;
    private Function0<Unit> mOnConfirm;
    /**
     * True from any input change until the next executeBindings; hasPendingBindings reports it.
     */
    private boolean mPendingRebind;

    public FragmentPickerBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Two observable inputs are tracked: loading under id 0 and empty under id 1.
        super(bindingComponent, root, 2);
        search = root.findViewById(R.id.search);
        headerContainer = root.findViewById(R.id.headerContainer);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyTextView = root.findViewById(R.id.emptyText);
        loadingView = root.findViewById(R.id.loading);
        confirm = root.findViewById(R.id.confirm);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes the whole text to the query, and edits made before
                // setSearchQuery are dropped.
                if (mSearchQuery != null) mSearchQuery.setValue(s.toString());
            }
        });
        confirm.setOnClickListener(v -> {
            if (mOnConfirm != null) mOnConfirm.invoke();
        });
        // Schedules the first executeBindings, which hides the empty note, the spinner and the
        // confirm button while every input is still null or false.
        invalidateAll();
    }

    @NonNull
    public static FragmentPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<FragmentPickerBinding>inflateInternal(inflater, R.layout.fragment_picker, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable public LiveData<? extends List<?>> getItems() { return mItems; }
    public void setItems(@Nullable LiveData<? extends List<?>> items) { mItems = items; }

    @Nullable public LiveData<?> getSelectedItem() { return mSelectedItem; }
    public void setSelectedItem(@Nullable LiveData<?> selectedItem) { mSelectedItem = selectedItem; }

    @Nullable public LiveData<Integer> getSelectedIndex() { return mSelectedIndex; }
    public void setSelectedIndex(@Nullable LiveData<Integer> selectedIndex) {
        mSelectedIndex = selectedIndex;
        // The selected row is scrolled into view once it is known.
        if (selectedIndex != null && getLifecycleOwner() != null) {
            // Each call adds an observer tied to the current lifecycle owner. If no owner is set
            // first, the index is stored but the list is never scrolled to it.
            selectedIndex.observe(getLifecycleOwner(), index -> {
                if (index != null) recyclerView.scrollToPosition(index);
            });
        }
    }

    @Nullable public String getEmptyText() { return mEmptyText; }
    public void setEmptyText(@Nullable String emptyText) { mEmptyText = emptyText; mPendingRebind = true; requestRebind(); }

    @Nullable public String getEmptyMessage() { return mEmptyMessage; }
    public void setEmptyMessage(@Nullable String emptyMessage) { mEmptyMessage = emptyMessage; mPendingRebind = true; requestRebind(); }

    @Nullable public MutableLiveData<String> getSearchQuery() { return mSearchQuery; }
    public void setSearchQuery(@Nullable MutableLiveData<String> searchQuery) { mSearchQuery = searchQuery; }

    @Nullable public ObservableBoolean getLoading() { return mLoading; }
    public void setLoading(@Nullable ObservableBoolean loading) {
        // Stops listening to the previous ObservableBoolean and listens to the new one, so its
        // later set() calls reach onFieldChange.
        updateRegistration(0, loading);
        mLoading = loading;
        mPendingRebind = true;
        requestRebind();
    }

    @Nullable public StateFlow<Boolean> getEmpty() { return mEmpty; }
    public void setEmpty(@Nullable StateFlow<Boolean> empty) {
        mEmpty = empty;
        // Registers the flow under local id 1, so emitted values reach onFieldChange and mark a
        // rebind.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, empty);
        mPendingRebind = true;
        requestRebind();
    }

    public boolean getIsSelectable() { return mIsSelectable; }
    public void setIsSelectable(boolean isSelectable) { mIsSelectable = isSelectable; mPendingRebind = true; requestRebind(); }

    @Nullable public Function0<Unit> getOnConfirm() { return mOnConfirm; }
    public void setOnConfirm(@Nullable Function0<Unit> onConfirm) { mOnConfirm = onConfirm; }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because no variable can be set by id; callers use the typed setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        mPendingRebind = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mPendingRebind;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to either registered input counts, whatever the field. Returning true lets the
        // base class schedule the rebind.
        mPendingRebind = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mPendingRebind = false;
        // A missing flow or a null value counts as not empty, so the note stays hidden until the
        // flow holds true.
        boolean isEmpty = mEmpty != null && Boolean.TRUE.equals(mEmpty.getValue());
        // The message takes precedence over the text: with both set, the message shows, and with
        // both null the view is cleared.
        emptyTextView.setText(mEmptyMessage != null ? mEmptyMessage : mEmptyText);
        emptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The spinner shows only when a loading flag is set and currently true.
        loadingView.setVisibility(mLoading != null && mLoading.get() ? View.VISIBLE : View.GONE);
        confirm.setVisibility(mIsSelectable ? View.VISIBLE : View.GONE);
    }
}
