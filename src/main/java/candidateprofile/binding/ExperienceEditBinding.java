/*
 * Concrete binding for one experience entry. It maps seven tagged views from the root, stores the
 * icon's click listener, and turns the current flag, experience item, locale and edit callback
 * into view updates. Each setter stores its value in a superclass field, sets a bit in mDirtyFlags
 * under the lock, and requests a rebind. executeBindings later snapshots and clears the bits and
 * refreshes only the views whose inputs changed. Icon clicks reach onClick through the
 * ClickCallback, which runs the edit callback read at click time.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.Locale;

import adapters.BindingAdapters;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import profile.ProfilePageFragment.ExperienceData;

public class ExperienceEditBinding extends ExperienceItemBinding implements ClickCallback.Listener {
    
    /**
     * With no included layouts and no id-only views, mapBindings locates all seven views through
     * their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final View.OnClickListener mCallback;
    
    // bits: 0x1 onEditClick, 0x2 current, 0x4 experienceItem, 0x8 locale, 0x10 full rebind
    public long mDirtyFlags = -1L;
    
    public ExperienceEditBinding(@NonNull final DataBindingComponent bindingComponent, 
                                 @NonNull final View root) {
        // mapBindings returns seven entries, and the next constructor casts each index to the view
        // type it expects, so the indices must match the layout's tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }
    
    public ExperienceEditBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero observable fields are reserved, which is why onFieldChange below never has anything
        // to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
        );
        // The binding tags are cleared once the views are mapped. setRootTag then ties this
        // binding to the root view so it can be found from it.
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.companyView.setTag(null);
        this.datesView.setTag(null);
        this.locationView.setTag(null);
        this.descriptionView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // Ends construction with a full-rebind request, so the first executeBindings attaches the
        // click listener and fills every view.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 0x1 from setOnEditClick, which no view
            // update reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them. 0x10 alone selects every branch in
            // executeBindings because each mask includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // The callback is read at click time, which is why bit 0x1 appears in no mask in
        // executeBindings: a new callback needs no view update.
        final Function0<Unit> value = onEditClick;
        if (value != null) {
            final Unit ignored = value.invoke();
        }
    }
    
    @Override
    public void setCurrent(@Nullable final Boolean current) {
        // Field first, then the bit, then the rebind request, so the executeBindings pass
        // triggered here already sees the new value; the other three setters follow the same
        // order.
        this.current = current;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.current);
        super.requestRebind();
    }
    
    @Override
    public void setExperienceItem(@Nullable final ExperienceData experienceItem) {
        this.experienceItem = experienceItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.experienceItem);
        super.requestRebind();
    }
    
    @Override
    public void setLocale(@Nullable final Locale locale) {
        this.locale = locale;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.locale);
        super.requestRebind();
    }
    
    @Override
    public void setOnEditClick(
                               @Nullable final Function0 onEditClick) {
        this.onEditClick = onEditClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onEditClick);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the four ids this binding knows. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
        if (BindingIds.current == variableId) setCurrent((Boolean) variable);
        else if (BindingIds.experienceItem == variableId) setExperienceItem((ExperienceData) variable);
        else if (BindingIds.locale == variableId) setLocale((Locale) variable);
        else if (BindingIds.onEditClick == variableId) setOnEditClick((Function0) variable);
        else return false;
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running while views are being
            // updated sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Boolean current = this.current;
        final ExperienceData experienceItem = this.experienceItem;
        final Locale locale = this.locale;
        
        // 0x12 is current or full rebind; 0x1c is experience item, locale or full rebind; 0x14
        // (checked below) is experience item or full rebind.
        final long dirtyFlagsAndConstraints_0x12L = (0x12L & dirtyFlags);
        boolean currentDynamic = false;
        boolean setTitle = false;
        boolean visibilityDynamic = false;
        if ((dirtyFlagsAndConstraints_0x12L) != 0L) {
            // safeUnbox turns a null current into false, so the icon receives false when no value
            // was set.
            currentDynamic = ViewDataBinding.safeUnbox(current);
        }
        final long dirtyFlagsAndConstraints_0x1cL = (0x1cL & dirtyFlags);
        String titleVal = null;
        String companyVal = null;
        String locationVal = null;
        if ((dirtyFlagsAndConstraints_0x1cL) != 0L) {
            // Only the item and full-rebind bits read the item's fields. After setLocale alone
            // (flags 0x8) the 0x1c mask passes but this block is skipped, and only the period text
            // below is redone.
            if ((dirtyFlags & 0x14L) != 0L) {
                
                if (experienceItem != null) {
                    titleVal = experienceItem.getJobTitle();
                    companyVal = experienceItem.getEmployerName();
                    locationVal = experienceItem.getDescription();
                }
                // With a null item all three strings stay null, so both visibility flags come out
                // false.
                final boolean experienceItemTitleNonNull = (titleVal) != (null);
                final boolean experienceItemCompanyNonNull = (companyVal) != (null);
                setTitle = (experienceItemTitleNonNull);
                visibilityDynamic = (experienceItemCompanyNonNull);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.icon.setOnClickListener(mCallback);
        }
        if ((dirtyFlagsAndConstraints_0x12L) != 0L) {
            VisibilityBindingAdapters.setVisible(this.icon, currentDynamic);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            BindingAdapters.setText(this.titleView, titleVal);
            VisibilityBindingAdapters.setVisible(this.titleView, setTitle);
            BindingAdapters.setText(this.companyView, companyVal);
            VisibilityBindingAdapters.setVisible(this.companyView, visibilityDynamic);
            CandidateProfileBindingsKt.setEducationPeriod(this.datesView, experienceItem);
            BindingAdapters.setText(this.locationView, locationVal);
        }
        if ((dirtyFlagsAndConstraints_0x1cL) != 0L) {
            // Runs for a locale change as well as an item change, because this call takes both the
            // locale and the item.
            CandidateProfileBindingsKt.setExperiencePeriod(this.descriptionView, locale, experienceItem);
        }
    }
}
