/*
 * State object that exposes a config and a session, and whose copy returns another
 * ViewStateProvider.
 */
package unnamed;

public interface ViewStateProvider extends ViewStateBase{

    ConfigInfo getConfig();

    SessionInfo getSession();

    ViewStateProvider copy();
}
