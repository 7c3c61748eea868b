/*
 * Maps a name's first character to one of four circle backgrounds, and shrinks an image file in
 * place by decoding it, scaling it and writing it back as JPEG.
 */
package in.co.ralsarix.bpayupi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import in.co.ralsarix.R;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageUtils {
    // Picks a circle background by the range the first letter of the name falls in.
    public static final int pickAvatarBackground(String name) {
        char initial;
        if (name.length() > 0) {
            initial = name.charAt(0);
        } else {
            // An empty name falls back to a blank, which ends up in the gray case.
            initial = ' ';
        }

        int bg = R.drawable.circle_green_bg;
        // By char code, A–F and a–f give pink, G–L and g–l give yellow, M–T and m–t keep green,
        // and anything else gives gray; "kite" starts with 107, which is inside 103–108, so it
        // gets yellow.
        if ((65 > initial || 70 < initial) && (97 > initial || 102 < initial)) {
            if ((71 > initial || 76 < initial) && (103 > initial || 108 < initial)) {
                if ((77 > initial || 84 < initial) && (109 > initial || 116 < initial)) {
                    bg = R.drawable.circle_gray_bg;
                }
            } else {
                bg = R.drawable.circle_yellow_bg;
            }
        } else {
            bg = R.drawable.circle_pink_bg;
        }

        return bg;
    }

    public static final void compressImage(File file) {
        try {
            // Decoding finishes before the output stream opens, because opening a FileOutputStream
            // on the same file truncates it.
            Bitmap filePath = BitmapFactory.decodeFile(file.getPath());
            // The output is always 1024 by 768, whatever the source's aspect ratio.
            Bitmap realImage = Bitmap.createScaledBitmap(filePath, 1024, 768, false);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Overwrites the source file as JPEG at quality 50, whatever format it had before.
                realImage.compress(Bitmap.CompressFormat.JPEG, 50, out);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
