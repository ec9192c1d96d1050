/*
 * Passes a justification mode straight to StaticLayout.Builder.setJustificationMode;
 * StaticLayoutFactory calls it only on Oreo and later.
 */
package text.compat;

import android.text.StaticLayout;

import kotlin.jvm.JvmStatic;

public final class JustificationHelper {
  public static final JustificationHelper INSTANCE = new JustificationHelper();

  @JvmStatic
  public static final void applyJustificationMode(StaticLayout.Builder builder, int justificationMode) {
    builder.setJustificationMode(justificationMode);
  }
}
