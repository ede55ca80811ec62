/*
 * Selector callback for CreateItemScreen's audience choice. A pick shows the chosen label in
 * typeText and stores its position as the audience, and the stored audience is reported back as
 * the selected index.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

import java.util.Objects;

public class ProfileSelectorListener implements SelectorBottomSheet.OnSelectionListener {

    public final CreateItemScreen host;

    public ProfileSelectorListener(CreateItemScreen host) {
        this.host = host;
    }

    @Override
    public void onSelected(Context ctx, String value, int position, String key) {
        host.binding.typeText.setText(value);
        host.viewModel.setAudience(position);
    }

    @Override
    public int indexOf2(String value) {
        // The value argument is ignored, and the call throws if no audience has been set.
        return Objects.requireNonNull(host.viewModel.getAudience().getValue());
    }

}
