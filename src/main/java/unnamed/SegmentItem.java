package unnamed;

/**
 * One cue of timed text.
 */
public class SegmentItem {
}
