package pl.velvolin.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import pl.norravia.location.map.ui.activity.MapHostActivity;

/**
 * This class does not implement ca0.c_2 itself, so injectActivityOnce reaches C() by casting
 * ca0.e_2.a(this) to ca0.c_2.
 */
public abstract class MapLocationChooserActivityBase extends MapHostActivity {
  public MapLocationChooserActivityBase() {
    super();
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
      // Set before injecting, which makes repeated calls no-ops.
      injected = true;
      MapLocationChooserInjector injector = ((MapLocationChooserInjector) ((ca0.c_2) ca0.e_2.a(this)).C());
      MapLocationChooserActivity mapLocationChooserActivity = (MapLocationChooserActivity) ca0.e_2.a(this);
      injector.inject(mapLocationChooserActivity);
    }
  }

  public boolean injected = false;
}
