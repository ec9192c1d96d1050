/*
 * Holds the four views of an empty-state panel (an icon, a title, a subtitle and an action button)
 * as final fields assigned once by the constructor in parameter order; it binds no variables of
 * its own.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class EmptyStateBinding extends androidx.databinding.ViewDataBinding {
    
    public final ImageView iconImage;
    
    public final TextView titleTextView;
    
    public final TextView subtitleTextView;
    
    public final Button actionButton;
    
    public EmptyStateBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView iconImage, TextView titleTextView,
                               TextView subtitleTextView, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.actionButton = actionButton;
    }
}
