/*
 * Timed layout source with a single time point, 0, that returns the same StaticTextLayout list for
 * any query time.
 */
package unnamed;

import java.util.List;

public final class ChunkIndex implements TimedLayouts {

    //<editor-fold desc="Fields">
    public final List<StaticTextLayout> chunks;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public ChunkIndex(List<StaticTextLayout> chunks) {
        this.chunks = chunks;
    }
    //</editor-fold>

    //<editor-fold desc="TimedLayouts Overrides">
    @Override
    public int getNextTimeIndex(long time) {
        // Always -1, regardless of the argument.
        return -1;
    }

    @Override
    public int getTimeCount() {
        return 1;
    }


    @Override
    public long getTime(int index) {
        return 0L;
    }

    @Override
    public List<StaticTextLayout> getLayouts(long time) {
        // The stored list itself is returned for every time.
        return this.chunks;
    }
    //</editor-fold>
}
