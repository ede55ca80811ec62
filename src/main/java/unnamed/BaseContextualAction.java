package unnamed;

import android.content.Context;

/**
 * Action that is always enabled and does nothing on execute by default.
 */
public abstract class BaseContextualAction extends GlideModuleBase implements OptionsApplier {
    @Override
    public void execute(Context context, ModuleBuilder item) {}

    public boolean isEnabled() {
        return true;
    }
}
