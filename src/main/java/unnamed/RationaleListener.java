package unnamed;

import java.util.List;

/** Told which permissions stay denied after the user turned down their rationale. */
public interface RationaleListener {
    void onRationale(int requestCode, List<String> permissions);
}
