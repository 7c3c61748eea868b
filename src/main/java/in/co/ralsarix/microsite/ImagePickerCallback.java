/*
 * Callback that gets the fragment the picker adds, and the picked files together with the list
 * position and the product they belong to.
 */
package in.co.ralsarix.microsite;

import androidx.fragment.app.Fragment;

import java.io.File;

public interface ImagePickerCallback {
    void onFragmentAdded(Fragment fragment);

    void onImagesPicked(File[] files, int position, ProductItemModel item);
}
