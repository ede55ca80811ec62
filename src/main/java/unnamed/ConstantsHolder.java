/*
 * Holds one shared DefaultRegistry instance, created when the class first loads.
 */
package unnamed;

public final class ConstantsHolder
{
    public static final DefaultRegistry instance = new DefaultRegistry();
}
