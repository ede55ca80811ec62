package unnamed;

/**
 * A declaration that has a visibility.
 */
public interface DeclarationDescriptorWithVisibility extends DeclarationDescriptor {
}
