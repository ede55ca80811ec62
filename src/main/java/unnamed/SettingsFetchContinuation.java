/*
 * Fetches fresh settings for a SettingsController. When the fetch returns JSON, it parses it,
 * caches it by its createdAt time, logs it and saves the installation id to shared preferences. It
 * then publishes the parsed settings in settingsRef and completes the controller's pending
 * strategy task. A null fetch result changes nothing, and either way the returned task completes
 * with null.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class SettingsFetchContinuation implements SuccessContinuation {
    public final SettingsController controller;


    public SettingsFetchContinuation(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    public Task then(Object o) throws Exception {
        Void v = (Void) o;
        final JSONObject settingsJson =
                controller.settingsClient.fetchSettings(SettingsController.buildRequest(controller), true);

        if (settingsJson != null) {
            final RequestSpec settings = controller.parser.parse(settingsJson);
            controller.cache.put(settings.createdAt, settingsJson);
            controller.logSettings(settingsJson, "Loaded settings: ");
            final String instanceId = SettingsController.buildRequest(controller).installationId;
            final SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(controller.context).edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            controller.settingsRef.set(settings);

            // The current pending source is completed first, so callers already waiting get the
            // strategy. It is then replaced by a source that is already complete, so later callers
            // get the result at once.
            SettingsController.getPendingTaskSource(controller).get().trySetResult(settings.strategy);

            final TaskCompletionSource<Strategy> taskSource = new TaskCompletionSource<>();
            taskSource.trySetResult(settings.strategy);
            SettingsController.getPendingTaskSource(controller).set(taskSource);
        }
        return Tasks.forResult(null);
    }
}
