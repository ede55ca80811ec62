/*
 * Names preinstall sources; toString returns the stored string, so campaign prints
 * preinstall_campaign.
 */
package unnamed;

public enum PreinstallSource {
    campaign("preinstall_campaign"),
    partner("preinstall_partner");

    public String value = "";
    private PreinstallSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
