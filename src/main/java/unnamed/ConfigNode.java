/*
 * A config entry whose value is either a single string kept under the node's own key or a
 * ConfigObject holding several keys. Reads use the string only when the key matches the node's
 * key. Writes under any other key, and every remove, pop or object access, first promote the
 * string into an object through ensureObject and then defer to ConfigBase.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ConfigNode extends ConfigBase
{
    @Override
    public int size()
    {
        return 0;
    }

    @Override
    public ConfigBase put(String key, String data)
    {
        // For a node keyed "a" holding "x", put("a","y") just swaps the string, but put("b","y")
        // first builds an object containing a=x and then defers to ConfigBase.
        if (this.value instanceof ConfigObject || !key.equals(getKey()))
        {
            ensureObject();
            super.put(key, data);
        }
        else
        {
            value = data;
        }
        return this;
    }

    @Override
    public String get(String key)
    {
        Checks.requireNotNull(key);
        if (value instanceof ConfigObject)
        {
            return super.get(key);
        }
        // A plain string answers only its own key; any other key gives "", and a still-null value
        // under the node's key gives null.
        return key.equals(this.getKey()) ? (String) value : "";
    }

    @Override
    public void setText(String key)
    {

    }

    @Override
    public boolean remove(String key)
    {
        ensureObject();
        return super.remove(key);
    }

    @Override
    public List<ConfigBase> getChildren()
    {
        return EMPTY_CHILDREN;
    }

    @Override
    public final boolean isObject()
    {
        return value instanceof ConfigObject;
    }

    public String getStringValue()
    {
        return get(getKey());
    }

    @Override
    public ConfigBase getSelf()
    {
        return this;
    }

    // Replaces a plain string value by an object holding it under this node's key.
    public final void ensureObject()
    {
        Object previous = value;
        if (previous instanceof ConfigObject)
            return;
        ConfigObject object = new ConfigObject();
        value = object;
        // A null value yields an empty object, so nothing is stored under the node's key.
        if (previous != null)
            object.put(getKey(), (String) previous);
    }

    @Override
    public String getText()
    {
        return firstChild != null ? getFirstChild().getText() : "";
    }

    @Override
    public final ConfigObject getObject()
    {
        ensureObject();
        return (ConfigObject) value;
    }

    @Override
    public String popString(String key)
    {
        ensureObject();
        return super.popString(key);
    }

    @Override
    public ConfigBase copy(ConfigBase output)
    {
        ConfigNode config = (ConfigNode) super.copy(output);
        // Cloning the object keeps later writes to the copy from reaching this node's map; a
        // string value needs no such step.
        if (value instanceof ConfigObject)
            config.value = ((ConfigObject) this.value).clone();
        return config;
    }

    public static final List<ConfigBase> EMPTY_CHILDREN = Collections.emptyList();

    public Object value;
}
