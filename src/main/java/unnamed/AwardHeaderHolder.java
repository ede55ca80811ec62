/*
 * A header row that hands its binding the user the fragment's view model holds when the row is
 * built; a user loaded later is not passed to it here.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.user.remote.AwardModel;

/**
 * The About tab's header: the user the awards belong to.
 */
public class AwardHeaderHolder extends BaseBindingHolder<AwardModel> {
    public final AwardListFragment fragment;
    public final AboutAccountHeaderBinding binding;

    public AwardHeaderHolder(AwardListFragment fragment, View itemView, AboutAccountHeaderBinding binding) {
        super(itemView);
        this.fragment = fragment;
        this.binding = binding;
        binding.setUser(fragment.viewModel.getUserLoaded().getValue());
    }
}
