/*
 * Reports a load result: a string list on success, an untyped object on error, each tagged with an
 * int.
 */
package in.co.ralsarix.supplier;

import java.util.ArrayList;

public interface SupplierCallback {
    void onDataLoaded(int i, ArrayList<String> arrayList);

    void onError(int i, Object obj);
}
