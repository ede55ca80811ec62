package unnamed;

/**
 * Builds a short text of an object: its simple class name and the named values added, as
 * "Name{a=1, b=2}" (AppUtils.describe starts one).
 */
public final class DescriptionBuilder {
    private final String className;
    private final StringBuilder values = new StringBuilder();

    public DescriptionBuilder(String className, String values) {
        this.className = className;
        if (values != null) this.values.append(values);
    }

    public DescriptionBuilder add(String name, Object value) {
        if (values.length() > 0) values.append(", ");
        values.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return className + '{' + values + '}';
    }
}
