/*
 * Builds a StaticLayout from one LayoutParams object by copying each setting onto a
 * StaticLayout.Builder. Setters that exist only on newer platforms sit behind SDK checks.
 * shouldUseFallbacks reports whether fallback line spacing applies and picks its source by
 * platform version.
 */
package text.compat;

import android.os.Build;
import android.text.StaticLayout;

public final class StaticLayoutFactory implements LayoutFactory {
  @Override
  public StaticLayout create(LayoutParams args) {
		StaticLayout.Builder builder =
						StaticLayout.Builder.obtain(args.getText(), args.getStart(), args.getEnd(), args.getPaint(), args.getWidth());
		builder.setTextDirection(args.getTextDir());
		builder.setAlignment(args.getAlignment());
		builder.setMaxLines(args.getMaxLines());
		builder.setEllipsize(args.getEllipsize());
		builder.setEllipsizedWidth(args.getEllipsizedWidth());
		builder.setLineSpacing(args.getLineSpacingExtra(), args.getLineSpacingMultiplier());
		builder.setIncludePad(args.getIncludePadding());
		builder.setBreakStrategy(args.getBreakStrategy());
		builder.setHyphenationFrequency(args.getHyphenationFrequency());
		builder.setIndents(args.getLeftIndents(), args.getRightIndents());
		// Each of these three checks depends only on the running SDK, so on older versions the
		// matching LayoutParams values are ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) JustificationHelper.applyJustificationMode(builder, args.getJustificationMode());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) FallbackSpacingHelper.applyFallbackLineSpacing(builder, args.getUseFallbackLineSpacing());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) LineBreakApi33Helper.setLineBreakConfig(builder, args.getLineBreakStyle(), args.getLineBreakWordStyle());
		return builder.build();
  }

  @Override
  public boolean shouldUseFallbacks(StaticLayout layout, boolean defaultValue) {
		// From Tiramisu the layout itself is asked; from Pie up to before Tiramisu the caller's
		// defaultValue is returned, and below Pie the answer is always false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return LineBreakApi33Helper.isFallbackLineSpacingEnabled(layout);
		} else {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? defaultValue : false;
		}
  }
}
