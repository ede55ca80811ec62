/*
 * Describes a tab by fragment class, arguments and title. Equality and hashing use only
 * fragmentClass, so two tabs of the same class are equal whatever their arguments, title or
 * uniqueId.
 */
package unnamed;

import android.os.Bundle;

import java.util.UUID;

public class TabInfo {
    public Bundle args;
    public Class<? extends BaseFragment> fragmentClass;
    public CharSequence title;
    /**
     * A random value drawn per instance, which equals and hashCode leave out.
     */
    public long uniqueId = UUID.randomUUID().getMostSignificantBits();

    public TabInfo(Class<? extends BaseFragment> fragmentClass, Bundle args, CharSequence title) {
        this.fragmentClass = fragmentClass;
        this.args = args;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TabInfo)) {
            return false;
        }
        return ((TabInfo) o).fragmentClass.equals(this.fragmentClass);
    }

    @Override
    public int hashCode() {
        return fragmentClass == null ? 0 : fragmentClass.hashCode();
    }
}
