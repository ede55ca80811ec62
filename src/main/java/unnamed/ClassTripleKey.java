package unnamed;

/**
 * A key of three classes (data, resource and transcode class), equal when all three are; the
 * fields can be set again so that one instance is reused for lookups.
 */
public final class ClassTripleKey {
    public Class<?> dataClass;
    public Class<?> resourceClass;
    public Class<?> transcodeClass;

    public ClassTripleKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey other = (ClassTripleKey) o;
        return dataClass.equals(other.dataClass) && resourceClass.equals(other.resourceClass)
                && java.util.Objects.equals(transcodeClass, other.transcodeClass);
    }

    @Override
    public int hashCode() {
        int result = dataClass.hashCode();
        result = 31 * result + resourceClass.hashCode();
        return 31 * result + (transcodeClass != null ? transcodeClass.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ClassTripleKey{dataClass=" + dataClass + ", resourceClass=" + resourceClass
                + ", transcodeClass=" + transcodeClass + '}';
    }
}
