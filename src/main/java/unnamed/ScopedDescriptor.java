package unnamed;

/**
 * A declaration that is a member of a class or a package.
 */
public interface ScopedDescriptor extends DeclarationDescriptor {
}
