/*
 * Abstract base that adds nothing to the ExceptionFilter it implements.
 */
package unnamed;

public abstract class SettingsMarker implements ExceptionFilter {
}
