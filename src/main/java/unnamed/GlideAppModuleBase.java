package unnamed;

/**
 * Redeclares getOriginal from FunctionDescriptor with a DeclarationDescriptor result and adds
 * getType returning an EditorEvent.
 */
public interface GlideAppModuleBase extends FunctionDescriptor {

    @Override
    DeclarationDescriptor getOriginal();

    EditorEvent getType();
}
