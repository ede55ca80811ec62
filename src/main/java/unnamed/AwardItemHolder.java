/*
 * A row that shows one award through its binding.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.remote.AwardModel;

/**
 * One award of a user's About tab.
 */
public class AwardItemHolder extends BaseBindingHolder<AwardModel> {
    public final AwardItemBinding binding;
    public final AwardListViewModel viewModel;

    public AwardItemHolder(AwardItemBinding binding, AwardListViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public void bind(AwardModel award) {
        binding.setModel(award);
        // Applies the new award now instead of on the next frame, so a reused row does not briefly
        // show the previous award.
        binding.executePendingBindings();
    }
}
