/*
 * Android view model that keeps the Application it was built with and returns it as whatever
 * Application subtype the caller asks for.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class ApplicationHolder extends AndroidViewModel {

    public Application application;

    public ApplicationHolder(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * The cast is unchecked. Asking for the wrong subtype fails with a ClassCastException where
     * the caller uses the result.
     */
    public <T extends Application> T getApplication() {
        //noinspection unchecked
        return (T) application;
    }
}
