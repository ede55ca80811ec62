package unnamed;

/**
 * Told the index of a list's last item after each page is shown (0 for an empty list).
 */
public interface PageChangeListener {
    void onPageChanged(int lastIndex);
}
