package unnamed;

/**
 * Receives the result of an activity or dialog started on behalf of a fragment.
 */
public interface FragmentEventListener {
    void onResultEvent(int requestCode, int resultCode);
}
