/*
 * Empty marker interface extending BaseContract; it declares no members.
 */
package unnamed;

public interface ViewComponent extends BaseContract {}
