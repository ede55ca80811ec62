/*
 * Callback for a text change with its start offset and lengths before and after.
 */
package unnamed;

public interface TextChangeListener {
    void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter);
}
