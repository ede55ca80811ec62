package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A row of the signed-in user's slides: its first page's image, title and status (sending,
 * processing, retry, or its category once deployed) with the upload progress while it is sent;
 * a tap on a deployed slide opens it.
 */
public class SlideItemViewHolder extends BaseBindingHolder<SlideModel> {
    public final MySlideItemLayoutBinding binding;
    public final SlideListViewModel viewModel;
    public SlideModel slide;

    public SlideItemViewHolder(MySlideItemLayoutBinding binding, SlideListViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        binding.getRoot().setOnClickListener(v -> {
            if (slide != null && slide.isDeployed() && getActivity() instanceof DashboardHost.Callback) {
                ((DashboardHost.Callback) getActivity()).openFragment(SlideParentFragment.class,
                        new ArrayList<>(Collections.singletonList(slide)));
            }
        });
    }

    @Override
    public void bind(SlideModel model) {
        slide = model;
        binding.slideTitle.setText(model.getTitle());
        binding.slideStatus.setText(model.getText());
        boolean sending = !model.isDeployed() && !model.getSlideItems().isEmpty();
        binding.slideProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
        if (sending) {
            binding.slideProgress.setProgress(model.getProgress());
        }
        if (!model.getSlideItems().isEmpty()) {
            SlideItem first = model.getSlideItems().get(0);
            Glide.with(binding.slideImage).load(first.isVideo() ? first.getThumbnail() : first.getUri()).into(binding.slideImage);
        } else {
            binding.slideImage.setImageDrawable(null);
        }
    }
}
