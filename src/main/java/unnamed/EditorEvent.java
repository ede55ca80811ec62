package unnamed;

/**
 * An event of the content editor, handed on to the editor's host.
 */
public interface EditorEvent {
}
