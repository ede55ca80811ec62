/*
 * Single-method contract that maps one TabList to another TabList.
 */
package unnamed;

public interface ModelTransformer
{
    TabList transform(TabList model);
}
