/*
 * Injects MapLocationChooserActivity once through MapLocationChooserInjector, using the component
 * obtained through the GeneratedComponentManagerHolder cast. The constructor registers a
 * context-available listener that calls this override of injectActivityOnce. The class's own
 * injected flag makes every call after the first do nothing.
 */
package pl.velvolin.activities;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import pl.norravia.location.map.ui.activity.MapHostActivity;

/**
 * This class does not implement GeneratedComponentManagerHolder itself, so injectActivityOnce reaches generatedComponent() by casting
 * UnsafeCasts.unsafeCast(this) to GeneratedComponentManagerHolder.
 */
public abstract class MapLocationChooserActivityBase extends MapHostActivity {
  public MapLocationChooserActivityBase() {
    super();
    // Registered at construction so the listener is present before the context-available dispatch.
    initInjection();
  }

  private void initInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivityOnce();
      }
    });
  }

  @Override
  public void injectActivityOnce() {
    if (!injected) {
      // Checked and set before the casts, so repeated calls return early; if the casts or the
      // injection throw, the flag stays true.
      injected = true;
      MapLocationChooserInjector injector = ((MapLocationChooserInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      MapLocationChooserActivity mapLocationChooserActivity = (MapLocationChooserActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(mapLocationChooserActivity);
    }
  }

  public boolean injected = false;
}
