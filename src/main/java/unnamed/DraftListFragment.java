/*
 * Shows a book's info screen: cover and header images, star rating, published and draft counts, an
 * author link, share, delete and navigate actions, and a native ad slot. It shares an
 * activity-scoped ChapterManageViewModel whose LiveData drive the view. A book change rebinds the
 * layout expressions and refreshes the images, stars and counts; a ready change refreshes the
 * counts; an ad change fills the ad slot. onViewCreated relies on the binding that onCreateView
 * creates.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class DraftListFragment extends BaseFragment {


    public LibraryInfoFragmentLayoutBinding binding;
    public ChapterManageViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ChapterManageViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.library_info_fragment_layout, container, false);
        return binding.mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AvatarLoader.initCover(binding.coverImage);
        AvatarLoader.initImage(binding.headerImage, false);

        viewModel.getBookLiveData().observe(getViewLifecycleOwner(), booksModel -> {
            binding.invalidateAll();
        });

        binding.shareButton.setOnClickListener(v -> {
            // Only published books get a share link; for any other book the view model shows a
            // message instead.
            if (viewModel.getBook().isPublish())
                DeepLinkHelper.shareTextContent(v.getContext(), viewModel.getBook().getShareLink());
            else
                viewModel.showMessage("book not published yet");
        });

        binding.actionButton.setOnClickListener(HelperMethodUtil::onActionClick);
        binding.navigateButton.setOnClickListener(v -> viewModel.navigateAfterToggle(true));
        // Delete asks for confirmation first, and the callback chain reaches this fragment through
        // BookDeletedHandler.
        binding.deleteButton.setOnClickListener(view1 -> HelperMethodUtil.confirmDelete(getBaseActivity(), viewModel.getBook(), new BookDeleteCallback(new BookDeletedHandler(this))));

        HelperMethodUtil.decorateView(binding.headerView);
        DeepLinkHelper.setLinkText(binding.authorsView, viewModel.getBook().getAuthorsShareLink(), null);

        viewModel.getBookLiveData().observe(getViewLifecycleOwner(), book -> {
            int color = getResources().getColor(R.color.white);
            // The stars are tinted white and then filled from the book's average rating; the local
            // list of star views is cleared afterwards.
            List<ImageView> stars = AppUtils.collectStarViews(binding.starsLayout, false);
            AppUtils.setStarsCount2(stars, color);
            AppUtils.setStarsCount(stars, AppUtils.averageRating(book));
            stars.clear();
            // The book's colour stands in while the cover loads and when loading fails.
            binding.coverImage.getHierarchy().setPlaceholderImage(new ColorDrawable(book.getColor()));
            binding.coverImage.getHierarchy().setFailureImage(new ColorDrawable(book.getColor()));
            updateCounts();

            String coverUrl = book.getFeaturedImage();
            if (!TextUtils.isEmpty(coverUrl)) {
                // Posting defers the load until the view has been laid out, so getWidth and
                // getHeight give real sizes for the request.
                binding.coverImage.post(() -> AvatarLoader.loadUri(binding.coverImage, Uri.parse(coverUrl), binding.coverImage.getWidth(), binding.coverImage.getHeight(), false, false));
            } else {
                // With no cover URL, an empty string is passed at once, without posting, using
                // whatever size the view has now.
                AvatarLoader.loadUrl(binding.coverImage, "", binding.coverImage.getWidth(), binding.coverImage.getHeight(), false);
            }
        });

        viewModel.getReadyLiveData().observe(getViewLifecycleOwner(), ready -> {
            updateCounts();
        });

        viewModel.getNativeAdLiveData().observe(getViewLifecycleOwner(), campaignAdModel -> {
            // An ad is bound only while the slot is still GONE, so once it is visible later ads
            // are ignored. Visibility flips in a posted runnable.
            if (binding.nativeAdLayout.mRoot.getVisibility() == View.GONE) {
                // Apply UnifiedAdView from Google AdMob
                BindingAdapters.bindNativeAd(campaignAdModel.getUnifiedNativeAd(), (UnifiedNativeAdView) binding.nativeAdLayout.mRoot);
                binding.nativeAdLayout.mRoot.post(() -> {
                    binding.nativeAdLayout.mRoot.setVisibility(View.VISIBLE);
                });
            }
        });
        binding.setViewModel(viewModel);
        // The lifecycle owner lets LiveData referenced in the layout update it, and
        // executePendingBindings applies the first values now rather than on the next frame.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();

    }


    public final void updateCounts() {
        // For example, counts 4 and 1 give "4 Published" and "1 Draft".
        binding.publishedCountText.setText(String.valueOf(viewModel.getPublishedCount()).concat(" Published"));
        binding.draftCountText.setText(String.valueOf(viewModel.getDraftCount()).concat(" Draft"));
    }


}
