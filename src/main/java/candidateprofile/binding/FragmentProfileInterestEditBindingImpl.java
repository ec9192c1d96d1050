/*
 * Binds the interests edit screen: it fills the interests text from the profile summary and routes
 * three clicks to Kotlin callbacks. Setters and LiveData changes set bits in mDirtyFlags and
 * request a rebind. executeBindings clears the bits under the lock and rewrites the text only when
 * the profile LiveData, the view model or a full invalidation is involved. Click listeners are
 * attached once, on full invalidation, and onClick dispatches on the ClickCallback id, reading the
 * current callback field each time.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

import adapters.BindingAdapters;
import callback.ClickCallback;
import profile.ProfilePageFragment;

public class FragmentProfileInterestEditBindingImpl extends FragmentProfileInterestEditBinding
        implements ClickCallback.Listener {

    /**
     * Three listeners share this object as ClickCallback.Listener; ids 1 (close), 2 (primary) and
     * 3 (secondary) select the branch in onClick.
     */
    private final View.OnClickListener mSecondaryClickListener;
    private final View.OnClickListener mCloseClickListener;
    private final View.OnClickListener mPrimaryClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 5 to 8 to views that have IDs but no expressions, so mapBindings can locate
        // them for the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleTextView, 5);
        sViewsWithIds.put(ViewIds.subTitleTextView, 6);
        sViewsWithIds.put(ViewIds.interestsLayout, 7);
        sViewsWithIds.put(ViewIds.linearLayout, 8);
    }

    /**
     * Bits: 0x1 profile LiveData, 0x2 onSecondaryClick, 0x4 onPrimaryClick, 0x8 viewModel, 0x10
     * full invalidation; -1 marks everything until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileInterestEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentProfileInterestEditBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // One observable local field, id 0, for the profile LiveData; slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.EditText) bindings[2]
                , (com.norravia.ui.view.OlxTextInputLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.primaryButton.setTag(null);
        this.closeImageView.setTag(null);
        this.rootLayout.setTag(null);
        this.interestsEditText.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mSecondaryClickListener = new ClickCallback(this, 3);
        mCloseClickListener = new ClickCallback(this, 1);
        mPrimaryClickListener = new ClickCallback(this, 2);
        // Queues a full first pass so the listeners and the text are set on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which is in both the 0x19 mask and the listener mask, so it alone
            // triggers every write.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((LiveData<ProfilePageFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(
            LiveData<ProfilePageFragment> Profile, int fieldId) {
        // Only whole-object notifications mark bit 0x1; other field ids are ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(int _internalCallbackNum, View callbackArg_0) {
        // Both the close icon (1) and the primary button (2) invoke onPrimaryClick; a null
        // callback makes the click a no-op.
        switch(_internalCallbackNum) {
            case 1: {
                // close icon
                Function0 onPrimaryClick = this.onPrimaryClick;
                if (onPrimaryClick != null) {
                    onPrimaryClick.invoke();
                }
                break;
            }
            case 2: {
                Function0 onPrimaryClick = this.onPrimaryClick;
                if (onPrimaryClick != null) {
                    onPrimaryClick.invoke();
                }
                break;
            }
            case 3: {
                Function0 onSecondaryClick = this.onSecondaryClick;
                if (onSecondaryClick != null) {
                    onSecondaryClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare.
        boolean variableSet = true;
        if (BindingIds.onPrimaryClick == variableId) {
            setOnPrimaryClick((Function0) variable);
        } else if (BindingIds.onSecondaryClick == variableId) {
            setOnSecondaryClick((Function0) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnPrimaryClick(Function0 OnPrimaryClick) {
        this.onPrimaryClick = OnPrimaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onPrimaryClick);
        // Click setters only change bit 0x4 or 0x2, and executeBindings() masks neither of them, so the views
        // are not rewritten.
        super.requestRebind();
    }

    @Override
    public void setOnSecondaryClick(
            Function0 OnSecondaryClick) {
        this.onSecondaryClick = OnSecondaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onSecondaryClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
            CandidateProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside the 0x19 mask, so a new view model re-registers the LiveData and
            // refills the text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so updates that arrive during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel viewModel = this.viewModel;
        // 0x19 = 0x1 | 0x8 | 0x10: profile LiveData value, view model change or full invalidation.
        long profileDirtyFlags = dirtyFlags & 0x19L;
        java.lang.String ProfileFValue = null;
        if (profileDirtyFlags != 0) {
            LiveData viewModelGetProfile = null;
            if (viewModel != null) {
                viewModelGetProfile = viewModel.getProfile();
            }
            // Moves the slot 0 observer to the current view model's LiveData; with no view model
            // it is cleared and the text is set to null.
            updateLiveDataRegistration(0, viewModelGetProfile);
            ProfilePageFragment profile = null;
            if (viewModelGetProfile != null) {
                profile = (ProfilePageFragment) viewModelGetProfile.getValue();
            }
            if (profile != null) {
                ProfileFValue = profile.getSummary();
            }
        }
        // Listeners are attached only on full invalidation; the callbacks they invoke are read
        // later, in onClick.
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(mPrimaryClickListener);
            this.closeImageView.setOnClickListener(mCloseClickListener);
            this.secondaryButton.setOnClickListener(mSecondaryClickListener);
        }
        if (profileDirtyFlags != 0) {
            // Also runs with a null value when there is no profile or summary.
            BindingAdapters.setText(this.interestsEditText, ProfileFValue);
        }
    }

}
