/*
 * Draws and measures text in a given typeface while faking any bold or italic that the paint's
 * previous typeface had and the new one lacks. Both the draw pass and the measure pass go through
 * the same helper, so measured widths match what is drawn.
 */
package in.co.ralsarix.customized;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class FontSpan extends TypefaceSpan {
   private final Typeface newType;

   // Fakes bold and italic where the old style has them and the new typeface lacks them.
   private final void applyTypeface(Paint paint, Typeface newType) {
      Typeface old = paint.getTypeface();
      // A paint with no typeface counts as normal style, so nothing is faked for it.
      int oldStyle = 0;
      if (old != null) {
         oldStyle = old.getStyle();
      }

      // Keeps only the style bits the old typeface has and the new one doesn't: old BOLD_ITALIC
      // (3) over new BOLD (1) leaves 2, so only italic is faked.
      int s = oldStyle & ~newType.getStyle();
      if ((s & 1) != 0) {
         paint.setFakeBoldText(true);
      }

      if ((s & 2) != 0) {
         // A negative skew slants the glyphs to the right, standing in for italic.
         paint.setTextSkewX(-0.25F);
      }

      paint.setTypeface(newType);
   }

   @Override
   public void updateDrawState(TextPaint ds) {
      Intrinsics.checkNotNullParameter(ds, "ds");
      this.applyTypeface((Paint)ds, this.newType);
   }

   @Override
   public void updateMeasureState(TextPaint paint) {
      Intrinsics.checkNotNullParameter(paint, "paint");
      this.applyTypeface((Paint)paint, this.newType);
   }

   public FontSpan(String family, Typeface newType) {
      super(family);
      Intrinsics.checkNotNullParameter(family, "family");
      Intrinsics.checkNotNullParameter(newType, "newType");
      this.newType = newType;
   }
}
