package unnamed;

/**
 * A declaration that is not a root, so it has a containing declaration.
 */
public interface DeclarationDescriptorNonRoot extends DeclarationDescriptor {
}
