/*
 * Binds the skills, driving-license and language section of a preview card. The constructor stores
 * fifteen views, clears their tags and calls G, which marks everything dirty. setViewModel and
 * changes to the observed profile data set bits in dirtyFlags. q takes and clears those bits under
 * the object's lock, casts what the profile holder's f() returns to ProfilePageFragment, and
 * fills, shows or hides three RecyclerViews and their groups depending on whether each list is
 * null or empty. Only a full invalidation applies the chip layout.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ChipBindingAdapters;
import app.callback.ListBindingAdapter;
import app.callback.VisibilityBindingAdapters;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

import extensions.ContextExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import profile.ProfilePageFragment;

import java.util.List;

public class PreviewSkillsBinding extends FragmentPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts =
            null;
    /**
     * Maps six label and divider view ids to slots 9 to 14 of the fields array.
     */
    @NotNull
    public static final SparseIntArray viewsWithIds;
    /**
     * The bits are 1 profile data changed, 8 view model set and 16 full invalidation; q adds 32/64
     * and 128/256 itself. Starting at -1 makes E report pending work before the constructor's G
     * sets 16.
     */
    public long dirtyFlags = -1L;

    @NotNull
    public final Group drivingLicenseGroup;

    @NotNull
    public final Group languagesGroup;

    @NotNull
    public final Group skillsGroup;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sparseintarray.put(ViewIds.skillsLabel, 9);
        sparseintarray.put(ViewIds.drivingLicenseLabel, 10);
        sparseintarray.put(ViewIds.groupDivider, 11);
        sparseintarray.put(ViewIds.languagesLabel, 12);
        sparseintarray.put(ViewIds.groupDivider2, 13);
        sparseintarray.put(ViewIds.otherSkillsLabel, 14);
        viewsWithIds = sparseintarray;
    }

    public PreviewSkillsBinding(
            @NotNull DataBindingComponent bindingComponent,
            @NotNull View root
    ) {
        // 15 is one more than the highest slot, 14, that the three-argument constructor reads from
        // fields.
        this(
                bindingComponent,
                root,
                ViewDataBinding.J(
                        bindingComponent,
                        root,
                        15,
                        PreviewSkillsBinding.includedLayouts,
                        PreviewSkillsBinding.viewsWithIds));

    }


    private boolean onChangeSkills(androidx.lifecycle.z_2 liveData, int fieldId) {
        // Only the all-properties id marks the data dirty; any other field id returns false and
        // leaves dirtyFlags unchanged.
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }


        return true;
    }

    @Override
    public boolean E() {
        synchronized (this) {
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void G() {
        synchronized (this) {
            // Assigns 16 rather than ORing it in; 16 lies inside the 25 mask, so it alone triggers
            // every update in q as well as the chip layout.
            dirtyFlags = 16;
        }
        Q();
    }

    @Override
    public boolean K(
            int localFieldId,
            @Nullable
            Object variable,
            int fieldId
    ) {
        boolean changed;
        // Slot 0 is the only observed slot. It matches the fieldCount of 1 passed to super and the
        // slot q hands to X.
        switch (localFieldId) {
            case 0:
                changed = onChangeSkills(
                        (androidx.lifecycle.z_2) variable, fieldId)
                ;
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    @Override
    public void setViewModel(@Nullable CPPreviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        h(BindingIds.viewModel);
        super.Q();
    }



    @Override
    public void q() {
        long localDirtyFlags;
        boolean boolean5;
        boolean boolean6;
        boolean boolean7;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CPPreviewViewModel viewModel = this.viewModel;
        boolean5 = false;
        boolean6 = false;
        boolean7 = false;
        List strings3 = null;
        List strings4 = null;
        List strings5 = null;
        // 25 is 1 | 8 | 16: the data changed, the view model changed, or everything is invalid. A
        // null view model, a null holder or a null value leaves all three lists null and every
        // list view hidden.
        if ((localDirtyFlags & 25) != 0) {
            androidx.lifecycle.z_2 profileLiveData;
            if (viewModel != null) {
                profileLiveData = viewModel.getProfileLiveData();
            } else {
                profileLiveData = null;
            }
            // Called even with a null holder, always on slot 0, the slot K routes to
            // onChangeSkills.
            X(0, profileLiveData);
            ProfilePageFragment profilePageFragment = null;

            if (profileLiveData != null) {
                profilePageFragment = (ProfilePageFragment) profileLiveData.f();
            }
            if (profilePageFragment != null) {
                strings5 = profilePageFragment.getSkills();
                strings4 = profilePageFragment.getDrivingLicenses();
                strings3 = profilePageFragment.getLanguages();
            }
            // A list counts as present when it is non-null, even if empty; presence alone decides
            // the visibility of its group and RecyclerView.
            boolean5 = strings5 != null;
            boolean6 = strings4 != null;
            boolean7 = strings3 != null;

            // Bit 64 marks driving licenses present and 32 absent; 256 and 128 do the same for
            // languages, and the empty checks below test 64 and 256.
            if (boolean6) {
                localDirtyFlags |= 64;
            } else {
                localDirtyFlags |= 32;
            }
            if (boolean7) {
                localDirtyFlags |= 256;
            } else {
                localDirtyFlags |= 128;
            }
        }
        // Empty-state labels show only for lists that are present but have no entries
        boolean noDrivingLicenses = (localDirtyFlags & 64) != 0 && strings4 != null ? strings4.isEmpty() : false;
        boolean noLanguages = (localDirtyFlags & 256) != 0 && strings3 != null ? strings3.isEmpty() : false;

        // Outside a data rebind both flags stay false; the views they feed are only updated inside
        // the same 25 mask.
        if ((localDirtyFlags & 25) != 0) {
            if (!boolean6) {
                noDrivingLicenses = false;
            }
            if (!boolean7) {
                noLanguages = false;
            }
        } else {
            noDrivingLicenses = false;
            noLanguages = false;
        }

        if ((localDirtyFlags & 25) != 0) {
            // With driving licenses an empty list and languages null, firstRecyclerView and
            // drivingLicenseGroup are visible with no items and thirdTitleTextView shows.
            // secondRecyclerView, languagesGroup and fourthTitleTextView are hidden.
            ListBindingAdapter.setItems(this.firstRecyclerView, strings4);
            VisibilityBindingAdapters.setVisible(this.firstRecyclerView
                    , boolean6);
            ListBindingAdapter.setItems(this.secondRecyclerView, strings3);
            VisibilityBindingAdapters.setVisible(this.secondRecyclerView, boolean7);

            VisibilityBindingAdapters.setVisible(this.drivingLicenseGroup, boolean6);
            VisibilityBindingAdapters.setVisible(this.languagesGroup, boolean7);
            VisibilityBindingAdapters.setVisible(this.skillsGroup, boolean5);
            VisibilityBindingAdapters.setVisible(this.thirdTitleTextView, noDrivingLicenses);
            VisibilityBindingAdapters.setVisible(this.fourthTitleTextView, noLanguages);
            ListBindingAdapter.setItems(this.thirdRecyclerView, strings5);
            VisibilityBindingAdapters.setVisible(this.thirdRecyclerView, boolean5);

        }
        // Only bit 16 applies the chip layout to secondRecyclerView, built from the context of the
        // view C() returns; a view-model or data change alone leaves it as it was.
        if ((localDirtyFlags & 16) != 0) {
            ChipBindingAdapters.setChipLayout(this.secondRecyclerView, ContextExtensions.createChipLayout(
                    this.C().getContext()));

        }
    }

    public PreviewSkillsBinding(
            @NotNull DataBindingComponent bindingComponent,
            @NotNull View root,
            @NotNull Object[] fields
    ) {
        // fieldCount 1 declares the single observed slot; the three groups in slots 1, 4 and 7 are
        // kept by this class instead of being passed up.
        super(
                bindingComponent,
                root,
                1,
                (CardView) fields[0],
                (RecyclerView) fields[3],
                (TextView) fields[10],
                (View) fields[11],
                (View) fields[13],
                (RecyclerView) fields[6],
                (TextView) fields[12],
                (TextView) fields[2],
                (TextView) fields[5],
                (RecyclerView) fields[8],
                (TextView) fields[14],
                (TextView) fields[9]
        );
        this.rootCard.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.drivingLicenseGroup = (Group) fields[1];
        this.drivingLicenseGroup.setTag(null);
        this.languagesGroup = (Group) fields[4];
        this.languagesGroup.setTag(null);
        this.skillsGroup = (Group) fields[7];
        this.skillsGroup.setTag(null);
        this.thirdTitleTextView.setTag(null);
        this.fourthTitleTextView.setTag(null);
        this.thirdRecyclerView.setTag(null);
        V(root);
        G();
    }

}
