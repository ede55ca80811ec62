/*
 * Implements ComponentRegistry's factory contract by building a ContentComponent from an image
 * loader, config, options and context, passed through unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContentComponentFactory implements ComponentRegistry.ComponentFactory {

    @Override
public Component create(ImageLoader imageLoader, ComponentConfig componentConfig, ComponentOptions componentOptions, Context context) {
        return new ContentComponent(imageLoader, componentConfig, componentOptions, context);
    }
}
