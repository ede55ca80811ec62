/*
 * Parses a settings JSON object with a parser chosen by settings_version: SettingsV3Parser for 3,
 * LegacySettingsParser for anything else. A missing version throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsParser {
    public final SettingsReader settingsReader;

    public SettingsParser(SettingsReader settingsReader2) {
        this.settingsReader = settingsReader2;
    }

    public RequestSpec parseSettings(JSONObject jSONObject) throws JSONException {
        return (jSONObject.getInt("settings_version") != 3 ? new LegacySettingsParser() : new SettingsV3Parser()).parse(this.settingsReader, jSONObject);
    }
}
