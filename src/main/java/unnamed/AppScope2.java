/*
 * Marker interface that extends AppScope and adds no members.
 */
package unnamed;

public interface AppScope2 extends AppScope {}
