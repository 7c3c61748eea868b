package in.co.ralsarix.dashboard;

public interface OnAddClickListener {
    /**
     * Single abstract method, so a lambda can implement it; each call receives one banner
     * (MediaItem) that was tapped.
     */
    void onAddClicked(MediaItem item);
}
