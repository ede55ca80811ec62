/*
 * ViewProperty for a View's screen-reader-focusable flag: it reads and writes the flag directly on
 * the view and compares values through the inherited nullAsFalseEquals.
 */
package unnamed;

import android.view.View;

/**View 的屏幕阅读器可聚焦属性*/
public class ScreenReaderFocusableProperty extends TransitionNames.ViewProperty {

    public ScreenReaderFocusableProperty(int id, Class type, int frameworkAttr) {
        super(id, type, frameworkAttr);
    }

    @Override
    public void setValue(View entity, Object value) {
        // Unboxing the value throws NullPointerException if a null value is passed in.
        entity.setScreenReaderFocusable((Boolean) value);
    }

    @Override
    public boolean valuesDiffer(Object first, Object second) {
        return !nullAsFalseEquals((Boolean) first, (Boolean) second);
    }

    @Override
    public Object getValue(View entity) {
        return entity.isScreenReaderFocusable();
    }
}
