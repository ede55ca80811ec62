/*
 * Holds integer resource ids for the round-corner progress bar's default background, progress and
 * secondary progress.
 */
package unnamed;

public final class RoundCornerProgressBarIds {
    public static final int round_corner_progress_bar_background_default = 2131100661;
    public static final int round_corner_progress_bar_progress_default = 2131100662;
    public static final int round_corner_progress_bar_secondary_progress_default = 2131100663;
}
