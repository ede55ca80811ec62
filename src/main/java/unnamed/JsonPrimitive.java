package unnamed;

/**
 * A JSON string, number or boolean.
 */
public final class JsonPrimitive extends JsonElement {
    /** A String, a Number or a Boolean. */
    public final Object value;

    public JsonPrimitive(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof JsonPrimitive && ((JsonPrimitive) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
