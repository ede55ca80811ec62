package unnamed;

/**
 * Kind of activity held by an {@link ActivityRecord}.
 */
public interface RecordType {
}
