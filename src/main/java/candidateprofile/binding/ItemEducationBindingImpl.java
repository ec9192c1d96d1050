package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.callback.VisibilityBindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import kotlin.jvm.functions.Function0;

import profile.ProfilePageFragment;

/**
 * The profile's education row (item_education): the school, its specialty and years; the edit icon, shown while
 * editing is on, runs the click callback. Written from its base and its adapter (no implementation was in the tree).
 */
public class ItemEducationBindingImpl extends ItemEducationBinding {

    private boolean dirty = true;

    public ItemEducationBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private ItemEducationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        for (View view : new View[]{root, iconView, titleView, subtitleView, dateView}) view.setTag(null);
        setRootTag(root);
        iconView.setOnClickListener(view -> {
            Function0 onClick = mOnClick;
            if (onClick != null) onClick.invoke();
        });
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.item == variableId) setItem((ProfilePageFragment.EducationItem) variable);
        else if (BindingIds.onClick == variableId) setOnClick((Function0) variable);
        else if (BindingIds.isCurrent == variableId) setIsCurrent((Boolean) variable);
        else return false;
        return true;
    }

    @Override
    public void setItem(ProfilePageFragment.EducationItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    public void setOnClick(Function0 onClick) {
        mOnClick = onClick;
    }

    @Override
    public void setIsCurrent(Boolean isCurrent) {
        mIsCurrent = isCurrent;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ProfilePageFragment.EducationItem item = mItem;
        titleView.setText(item == null ? null : item.getName());
        subtitleView.setText(item == null ? null : item.getSpecialty());
        if (item != null) CandidateProfileBindingsKt.setEducationText(dateView, item);
        VisibilityBindingAdapters.setVisible(iconView, Boolean.TRUE.equals(mIsCurrent));
    }
}
