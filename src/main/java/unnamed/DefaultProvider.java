/*
 * Supplies a new Glide Registry each time get is called.
 */
package unnamed;

import com.bumptech.glide.Registry;

public final class DefaultProvider implements DependencyProvider {

    @Override
    public final Object get() {
        return new Registry();
    }

}
