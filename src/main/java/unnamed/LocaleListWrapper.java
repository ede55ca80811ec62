package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Every call delegates to the wrapped LocaleList, so equals and hashCode stay consistent.
 */
public final class LocaleListWrapper implements LocaleProvider {

    public final LocaleList localeList;

    /**
     * Instantiates a new locale list compat wrapper.
     */
    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Object getPayload() {
        return localeList;
    }

    @Override
    public boolean equals(Object obj) {
        // Only a LocaleProvider can be equal. Equality compares the wrapped payloads.
        return obj instanceof LocaleProvider && localeList.equals(((LocaleProvider) obj).getPayload());
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
