package unnamed;

import android.view.View;

/**
 * The free-pass banner at the end of the missions list; its button is wired where it is made.
 */
public class FreePassFooterHolder extends BaseBindingHolder<Object> {
    public final MissionFragment fragment;

    public FreePassFooterHolder(MissionFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }
}
