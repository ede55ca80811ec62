package unnamed;

import java.util.List;

/**
 * The token naming one or more properties of a map, as in ['a','b']. One property, or several
 * merged at the end of the path, select a single value.
 */
public abstract class PropertyPathToken extends PathToken {
    public final List<String> properties;

    public PropertyPathToken(List<String> properties) {
        this.properties = properties;
    }

    @Override
    public boolean isDefinite() {
        return properties.size() == 1 || isLeaf() && properties.size() > 1;
    }
}
