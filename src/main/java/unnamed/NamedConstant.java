/*
 * Serializable named value; on deserialization readResolve replaces the copy with whatever
 * ConstantRegistry returns for its name.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class NamedConstant implements NamedValue, Serializable {
    public String name;

    @Override
    public String getName() {
        return this.name;
    }

    public Object readResolve() throws ObjectStreamException {
        return ConstantRegistry.resolve(getName());
    }
}
