/*
 * Mutable holder for an object array; the field starts null.
 */
package unnamed;

public class ObjectArrayHolder {
    public Object[] elements;
}
