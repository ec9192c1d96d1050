package candidateprofile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of item_attachment_details_list's binding (written from its one subclass, AttachmentFilesBinding): the
 * row's container and the attachment's file name. The layout binds no variables.
 */
public abstract class AttachmentFilesBaseBinding extends ViewDataBinding {
    public final LinearLayout filesLayout;
    public final TextView filenameTextView;

    protected AttachmentFilesBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout filesLayout, TextView filenameTextView) {
        super(bindingComponent, root, localFieldCount);
        this.filesLayout = filesLayout;
        this.filenameTextView = filenameTextView;
    }
}
