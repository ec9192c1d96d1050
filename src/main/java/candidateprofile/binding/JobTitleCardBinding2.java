/*
 * Binds a job-title card. The constructors map five views out of the root, create two click
 * callbacks and call invalidateAll to schedule the first pass. Setters store title, onItemClick or
 * onSelectionChanged, OR a bit into dirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the object's lock, wires the icon listeners only on a full invalidation,
 * and rewrites the label when the title or a full invalidation is pending. onClick reads the
 * callbacks at click time, so their setters need no view update.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapters.BindingAdapters;

public class JobTitleCardBinding2 extends ItemJobEditBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts includedLayouts =
            null;
    /**
     * Maps the cardJobTitle view id to slot 4 of the fields array, the slot the three-argument
     * constructor casts to CardView.
     */
    @NotNull
    public static final SparseIntArray viewsWithIds;


    @NotNull
    public final View.OnClickListener secondClickListener2;


    @NotNull
    public final View.OnClickListener firstClickListener2;


    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 8; the bits are 1 title, 2 onItemClick, 4 onSelectionChanged
     * and 8 full invalidation.
     */
    public long dirtyFlags = -1L;


    @NotNull
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sparseintarray.put(ViewIds.cardJobTitle, 4);
        viewsWithIds = sparseintarray;
    }

    public JobTitleCardBinding2(
            @NotNull DataBindingComponent bindingComponent,
            @NotNull View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        JobTitleCardBinding2.includedLayouts,
                        JobTitleCardBinding2.viewsWithIds
                )
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone triggers both the listener wiring and
            // the label update in executeBindings.
            dirtyFlags = 8;
        }
            requestRebind();
    }

    @Override

    public boolean onFieldChange(
            int localFieldId,
            @Nullable
            Object variable,
            int fieldId
    ) {
        return false;
    }


    @Override
    public final void onClick(
            int callbackArg,
            @NotNull


            View view
    ) {
        final String title;
        // Ids come from the ClickCallback objects made in the constructor: 1 is the listener put
        // on trailingIcon and 2 the one on leadingIcon; any other id does nothing.
        switch (callbackArg) {
            case 1:
                title = this.title;
                // A trailing-icon click passes the current title, possibly null, to
                // onSelectionChanged; a null callback makes the click a no-op.
                final Function1 viewModel = this.onSelectionChanged;
                if (viewModel != null) {
                    Unit unit = (Unit) viewModel.invoke(title);
                }

                return;
            case 2:
                final Function0 viewModel1 = this.onItemClick;
                if (viewModel1 != null) {
                    Unit unit = (Unit) viewModel1.invoke();
                }

                return;
            default:
        }
    }






    public JobTitleCardBinding2(
            @NotNull DataBindingComponent bindingComponent,
            @NotNull View root,
            @NotNull Object[] fields
    ) {
        super(
                bindingComponent,
                root,
                0,
                (CardView) fields[4],
                (ImageView) fields[3],
                (ImageView) fields[2],
                (TextView) fields[1]
        );

        // Clears the tags left on the bound views and the root layout; setRootTag then marks root
        // for this binding.
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.labelTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) fields[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        this.secondClickListener2 = new ClickCallback(this, 2);
        this.firstClickListener2 = new ClickCallback(this, 1);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object v) {
        // Unknown ids return false so the caller knows the variable was not taken; a value of the
        // wrong type throws ClassCastException on the cast.
        if (id == BindingIds.title) setTitle((String) v);
        else if (id == BindingIds.onItemClick) setOnItemClick((Function0) v);
        else if (id == BindingIds.onSelectionChanged) setOnSelectionChanged((Function1) v);
        else return false;
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setOnItemClick(@Nullable Function0 onItemClick) {
        this.onItemClick = onItemClick;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        notifyPropertyChanged(BindingIds.onItemClick);
        super.requestRebind();
    }

    @Override
    public void setOnSelectionChanged(@Nullable Function1 onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        notifyPropertyChanged(BindingIds.onSelectionChanged);
        super.requestRebind();
    }

    @Override

    public void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding leaves
            // its bit for the next pass instead of losing it.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        // Mask 9 is bit 1 (title) or bit 8 (full). After setTitle alone the flags are 1, so 1 & 9
        // = 1 updates the label while 1 & 8 = 0 leaves the listeners untouched.
        long titleDirtyFlags = localDirtyFlags & 9;
        if ((localDirtyFlags & 8) != 0) {
            this.leadingIcon.setOnClickListener(this.secondClickListener2);
            this.trailingIcon.setOnClickListener(this.firstClickListener2);
        }

        if (titleDirtyFlags != 0) {
            BindingAdapters.setText(this.labelTextView, title);
        }

    }


}
