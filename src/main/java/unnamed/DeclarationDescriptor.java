/*
 * Describes a named declaration that can report the declaration enclosing it and the one it
 * returns as its original, and that a DeclarationDescriptorVisitor can walk, with the visitor's
 * result type R and extra data D passing through accept.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface DeclarationDescriptor extends Annotated
{
    DeclarationDescriptor getContainingDeclaration();
    
    DeclarationDescriptor getOriginal();
    
    Name getName();
    
    <R, D> R accept(final DeclarationDescriptorVisitor<R, D> declarationDescriptorVisitor, final D d);
}
