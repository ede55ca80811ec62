package unnamed;

/**
 * Told when a clickable span is tapped, with the activity that hosts the span's text.
 */
public interface SpanClickListener {
    void onSpanClick(HostActivity activity);
}
