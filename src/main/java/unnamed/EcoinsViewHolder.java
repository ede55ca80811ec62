/*
 * Shows one ecoins item in a list through a data binding. bind pushes the item into the binding
 * and fades the card in, unbind clears it, and a click on the card hands the currently bound item
 * to the listener unless a login is required first.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.user.remote.Ecoins;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class EcoinsViewHolder extends BaseBindingHolder {

    public EcoinsItemBinding binding;

    public EcoinsViewHolder(final EcoinsClickListener listener, EcoinsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Reads the item from the binding at click time, so it passes whatever is bound then,
        // which is null after unbind.
        this.binding.cardView.setOnClickListener(v -> {
            // A click does nothing when login is required; otherwise it vibrates briefly and
            // notifies the listener.
            if (!Profile.requireLogin(getActivity())) {
                HelperMethodUtil.vibrateShort(getContext());
                listener.onEcoinsClicked(getContext(), this.binding.ecoins);
            }
        });
    }

    @Override
    public void bind(Object object) {
        // Throws ClassCastException for any object that is not an Ecoins.
        final Ecoins ecoins = (Ecoins) object;
        HelperMethodUtil.fadeIn(new View[]{binding.cardView});
        binding.setEcoins(ecoins);
        // Applies the binding now instead of on the next frame, so the recycled view never shows
        // the previous item.
        binding.executePendingBindings();
    }

    @Override
    public void unbind() {
        binding.setEcoins(null);
        binding.executePendingBindings();
    }
}
