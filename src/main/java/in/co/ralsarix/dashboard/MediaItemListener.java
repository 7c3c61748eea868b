/*
 * A single-method callback that hands a MediaItem to the implementer.
 */
package in.co.ralsarix.dashboard;

public interface MediaItemListener {
    void onAddClicked(MediaItem item);
}
