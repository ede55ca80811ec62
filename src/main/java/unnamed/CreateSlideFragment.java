/*
 * Drives a screen for composing a slide from up to ten chosen images and videos. A view pager
 * shows one editor page per media item, a thumbnail strip mirrors and selects the same items, and
 * a caption field and link button edit the slide item at the same position. The view model holds
 * the shared state: the media list, the slide items, a map of pre-crop original paths keyed by
 * position, and the editing and selected indexes. Media enter through the chooser callbacks and
 * addMediaToPager, leave through removeMedia, and showPosition resyncs every control to one page.
 * onCreate must run before the view callbacks, since it builds the view model they all read.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.slide.utils.SlideInfoHandler;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Acts as the media chooser's listener and the info panel's callback, so chosen media and panel
 * requests arrive here.
 */
public class CreateSlideFragment extends BaseFragment implements MediaChooserListener, SlideInfoPanel.Callbacks {

    public HomeScreenBinding binding;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public SlideInfoHandler slideInfoHandler;
    public ThumbnailAdapter thumbnailAdapter;
    public FragmentPagerAdapterUtil pagerAdapterUtil;
    public SlideEditViewModel viewModel;

    @Override
    public boolean handleBack() {
        // While the upload sheet is shown, back hides it through postUploadReady(false), which the
        // observer at the end of onViewCreated turns into a hidden sheet, and the event is
        // consumed. A null value counts as not shown.
        if(viewModel.getUploadReady().getValue() != null && viewModel.getUploadReady().getValue()){
            viewModel.postUploadReady(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean accept(UploadResult item) {
        // Type 3 items get a video trimmer page, so their duration is read first. A duration of
        // zero or less rejects the item with a message instead of adding it.
        if(item.mediaType == 3){
            long l = AppUtils.videoDurationSeconds(requireContext(), Uri.parse(item.uri));
            if(l <= 0){
                viewModel.showMessage("Not supported");
                return false;
            }else{
                return true;
            }
        }
        return true;
    }

    /**
     * Resyncs pager-dependent controls to one position. The early return on an empty list keeps
     * the get calls below from throwing.
     */
    public final void showPosition(int position) {
        if(viewModel.getMediaItems().isEmpty()) return;

        binding.booksList.smoothScrollToPosition(position);
        int editingIndex = viewModel.getEditingIndex();
        // The previously edited item is bounds-checked because a removal may have shortened the
        // list since it was stored.
        if (editingIndex >= 0 && viewModel.getMediaItems().size() - 1 >= editingIndex) {
            thumbnailAdapter.selectItem(viewModel.getMediaItems().get(editingIndex));
        }
        if (!viewModel.getMediaItems().isEmpty()) {
            UploadResult item = viewModel.getMediaItems().get(position);
            thumbnailAdapter.selectItem(item);
            updateControls(item);
        }

        viewModel.setEditingIndex(position);
        viewModel.setSelectedIndex(position);
        // Slide items are read at the same position as media items, so the two lists must stay
        // index-aligned.
        binding.searchInput.setText(viewModel.getSlideModel().getSlideItems().get(position).getCaption());

        // The link button shows the add icon when the slide item has no link, and the other icon
        // when one is set.
        binding.coverImage.setImageResource(TextUtils.isEmpty(viewModel.getSlideModel().getSlideItems().get(position).getLink()) ? R.drawable.ic_link_origin : R.drawable.ic_horizontal_line);

        // The undo-crop icon is visible only when an original path is saved for this position.
        binding.emptyIcon.setVisibility(viewModel.getTitles().get(position) == null ? View.GONE: View.VISIBLE);
    }

    public final void updateControls(UploadResult item) {
        // The remove button appears only with two or more items, so the last remaining item cannot
        // be removed from here. The crop button appears only for type 1 images.
        binding.menuButton.setVisibility(viewModel.getMediaItems().size() > 1 ? View.VISIBLE : View.GONE);
        binding.shareButton.setVisibility(item.mediaType == 1 ? View.VISIBLE : View.GONE );
        HelperMethodUtil.hideKeyboard(requireActivity());
    }

    /**
     * Forwards to showPosition for callers holding the fragment instance.
     */
    public static void showPositionOf(CreateSlideFragment fragment, int position) {
        fragment.showPosition(position);
    }

    @Override
    public void onResultEvent(int resultCode, int viewPosition) {
        // A negative position while the caption has focus clears that focus, and the focus
        // listener then shows the thumbnails and counter again.
        if(viewPosition < 0 && binding.searchInput.hasFocus()){
            binding.searchInput.clearFocus();
        }
    }

    public final void removeMedia(int index) {
        // The saved original path is keyed by index; the entry for this index is dropped and the
        // keys of later items are shifted down by one.
        viewModel.getTitles().remove(index);
        // The bound uses the size before removal, because removeItem only runs in the posted
        // block. Example: saved paths at 1 and 3, removing index 1 drops entry 1, finds nothing at
        // 2, and moves the path at 3 to 2.
        for (int i = index + 1; i < viewModel.getMediaItems().size(); i++) {
            String path = viewModel.getTitles().get(i);
            viewModel.getTitles().remove(i);
            if (path != null) {
                viewModel.getTitles().put(i - 1, path);
            }
        }
        // The pager moves to the previous page first. Removing the item, the page and the
        // thumbnail is posted so it runs after that page change.
        binding.pager.setCurrentItem(Math.max(index - 1, 0));
        binding.pager.post(() -> {
                viewModel.removeItem(index);
                pagerAdapterUtil.removePage(index, true);

                thumbnailAdapter.submitList(new ArrayList<>(viewModel.getMediaItems()));

                showPosition(binding.pager.getCurrentItem());
                binding.pager.setOffscreenPageLimit(viewModel.getMediaItems().size());

                // The counter shows free slots, ten minus the thumbnail count; for example, 4
                // thumbnails shows 6.
                binding.titleText.setText(new SpannableStringBuilder(String.valueOf((10 - thumbnailAdapter.getItemCount()))));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen is started from the share button.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
            // The crop result comes back under the crop screen's extra key.
            CropImageView.CropResult imageResult = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            int currentItem = binding.pager.getCurrentItem();
            // remember the original path so the crop can be undone
            if(viewModel.getTitles().get(currentItem) == null){
                viewModel.getTitles().put(currentItem, viewModel.getMediaItems().get(currentItem).uri);
                binding.emptyIcon.setVisibility(View.VISIBLE);
            }
            // The new path is written to the media item, then to the page fragment and the
            // thumbnails, so all three show the cropped image.
            viewModel.getMediaItems().get(currentItem).setUri(imageResult.getUri().toString());

            ((ImageSlideFragment) pagerAdapterUtil.getFragment(currentItem)).updatePath(imageResult.getUri().toString());
            thumbnailAdapter.notifyDataSetChanged();
        }else if(resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {

            data.getExtras().getString("User_UID_Extra");
            String link;

            // Each picker request code is accepted only together with its own extra key. Any other
            // pairing leaves link null and changes nothing.
            if (requestCode == 3442 && data.hasExtra("QA_EXTRA")) {
                link = data.getExtras().getString("QA_EXTRA");
            } else if (requestCode == 3434 && data.hasExtra("BOOKMARK_EXTRA")) {
                link = data.getExtras().getString("BOOKMARK_EXTRA");
            } else if (requestCode == 1023 && (data.hasExtra("INSIGHT_EXTRA") || data.hasExtra("BOOK_EXTRA"))) {
                // When both extras are present, the insight value wins over the book value.
                link = data.getExtras().getString("INSIGHT_EXTRA") == null ? data.getExtras().getString("BOOK_EXTRA") : data.getExtras().getString("INSIGHT_EXTRA");
            } else if(requestCode == 4120 && data.hasExtra("User_Extra")) {
                link = data.getExtras().getString("User_Extra");
            } else if(requestCode == 4140 && data.hasExtra("POST_Extra")) {
                link = data.getExtras().getString("POST_Extra");
            } else {
                link = null;
            }


            // The link is stored on the slide item at the current page, which is also what the
            // link button reads.
            if(link != null){
                binding.coverImage.setImageResource(R.drawable.ic_horizontal_line);
                viewModel.getSlideModel().getSlideItems().get(binding.pager.getCurrentItem()).setLink(link);
                viewModel.showMessage("Link Added");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and a new slide is started each time the
        // fragment is created.
        viewModel = new ViewModelProvider(this).get(SlideEditViewModel.class);
        viewModel.initNewSlide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HomeScreenBinding) DataBindingUtil.inflate(inflater, R.layout.create_slide_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching the adapters stops the pager and the thumbnail list from keeping them.
        binding.pager.setAdapter(null);
        binding.booksList.setAdapter(null);
        HelperMethodUtil.updateSystemUi(getBaseActivity());
    }



    @Override
    public void onResume() {
        super.onResume();
        HelperMethodUtil.setStatusBarColor2(requireActivity(), getResources().getColor(R.color.Black));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bindState(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The upload sheet starts hidden. The upload-ready observer below switches it between
        // collapsed and hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.toolbarContent.getRoot());
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.addBottomSheetCallback(new CreateSlideSheetCallback(this));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        slideInfoHandler = new SlideInfoHandler(binding.toolbarContent, new SlideInfoCallback(this));

        // While the caption is being edited, the thumbnail strip and counter are hidden.
        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            binding.booksList.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            binding.titleText.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        });
        binding.backButton.setOnClickListener(v ->
                requireActivity().onBackPressed()
        );
        binding.menuButton.setOnClickListener(v -> {
            // When isContentUri is false for the current item's uri, removal waits for a
            // confirmation dialog. Otherwise the item is removed at once.
            if(!SlideUtils.isContentUri(viewModel.getMediaItems().get(binding.pager.getCurrentItem()).uri)){
                FragmentManager childFragmentManager = getChildFragmentManager();
                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                InfoDialog.InfoDialogBuilder.setMessage(builder, "Are you sure you want to remove this media item?");
                InfoDialog.PromoButtonListener l = promoDialogFragment -> {
                    promoDialogFragment.dismiss();
                    removeMedia(binding.pager.getCurrentItem());
                };
                builder.positiveText = "Remove";
                builder.positiveListener = l;

                InfoDialog promoFragment = StringUtils2.createDialog(builder);

                promoFragment.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                try {
                    // Failures while showing the dialog are swallowed, so the click then does
                    // nothing.
                    promoFragment.show(childFragmentManager, promoFragment.getTag());
                } catch (Exception e) { }
            }else{
                removeMedia(binding.pager.getCurrentItem());
            }
        });
        binding.shareButton.setOnClickListener(v -> {
            // Opens the crop screen on the current item with default options. The result is
            // handled in onActivityResult under the crop request code.
            Uri uri = Uri.parse(viewModel.getMediaItems().get(binding.pager.getCurrentItem()).uri);
            CropImageOptions options = new CropImageOptions();
            Context context = requireContext();
            options.validate();
            Intent intent = new Intent();
            intent.setClass(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        });
        binding.fab.setOnClickListener(v -> viewModel.validate(getBaseActivity()));

        binding.coverImage.setOnClickListener(v ->{
            // The link button toggles: an existing link is cleared, otherwise the link dialog is
            // opened.
            if(!TextUtils.isEmpty(viewModel.getSlideModel().getSlideItems().get(binding.pager.getCurrentItem()).getLink())) {
                viewModel.getSlideModel().getSlideItems().get(binding.pager.getCurrentItem()).setLink(null);
                binding.coverImage.setImageResource(R.drawable.ic_link_origin);
                viewModel.showMessage("Link Removed");
            }else {
                String cacheKey = CreateSlideFragment.class.getSimpleName()+"_link_info";

                Runnable runnable = () -> {
                    NavigationLinkDialog fragment = new NavigationLinkDialog();
                    fragment.listener = new NavigationLinkListener(this);
                    fragment.show("Add Navigation Link");
                };
                // Once the hint has been recorded as shown, the link dialog opens directly.
                // Otherwise the hint's positive button opens it.
                if(InfoDialog.DialogPrefs.wasDialogShown(cacheKey)){
                    runnable.run();
                }else{

                    FragmentManager childFragmentManager = getChildFragmentManager();
                    InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                    InfoDialog.InfoDialogBuilder.setMessage(builder, "Use navigation link to help viewers easily find your content");
                    InfoDialog.PromoButtonListener l = promoDialogFragment -> {
                        promoDialogFragment.dismiss();
                        runnable.run();
                    };
                    builder.positiveText = "Get Started";
                    builder.positiveListener = l;

                    PreferenceStore p = PreferenceStore.getInstance(requireContext());
                    String keyForHolder = InfoDialog.DialogPrefs.getDialogKey(cacheKey);

                    // the hint is shown only once
                    if(p.contains(keyForHolder)) return;
                    p.setFlag(keyForHolder, true);

                    InfoDialog promoFragment = new InfoDialog();
                    promoFragment.params = builder;

                    promoFragment.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                    try {
                        promoFragment.show(childFragmentManager, promoFragment.getTag());
                    } catch (Exception e) { }
                }
            }
        });
        binding.backgroundImage.setOnClickListener(v -> {

            // At most ten media items are allowed. The chooser is offered types 1 and 3.
            if(viewModel.getMediaItems().size() < 10) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                MediaChooserDialog.Companion.show(childFragmentManager, true, 8843, false, new int[]{1, 3});
            }else{
                viewModel.showMessage("max media reached");
            }
        });

        // With no media yet, the chooser opens as soon as the view is created.
        if(viewModel.getMediaItems().isEmpty()){
            binding.backgroundImage.callOnClick();
        }

        binding.emptyIcon.setOnClickListener(v -> {
            int currentItem = binding.pager.getCurrentItem();
            // Undo replaces the crop with the saved original path and drops the map entry, so the
            // undo icon hides.
            if(viewModel.getTitles().get(currentItem) != null){
                String originalPath = Objects.requireNonNull(viewModel.getTitles().get(currentItem));
                viewModel.getTitles().remove(currentItem);
                binding.emptyIcon.setVisibility(View.GONE);
                viewModel.getMediaItems().get(currentItem).setUri(originalPath);
                ((ImageSlideFragment) pagerAdapterUtil.getFragment(currentItem)).updatePath(originalPath);
                thumbnailAdapter.notifyDataSetChanged();
            }
        });


        thumbnailAdapter = new ThumbnailAdapter(this, () -> false, () -> false, true);

        binding.booksList.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setOnItemClick(item -> {
            // Thumbnails map to pages through their index in the media list, so thumbnail order
            // must match pager order.
            binding.pager.setCurrentItem(viewModel.getMediaItems().indexOf(item), true);
            return null;
        });
        thumbnailAdapter.setSelectionCheck(item -> viewModel.getMediaItems().indexOf(item) == binding.pager.getCurrentItem());
        thumbnailAdapter.setOnItemRefresh(t -> {
            if(viewModel.getMediaItems().indexOf(t) == binding.pager.getCurrentItem()){
                // Reselection is posted so it runs after the list has finished refreshing.
                binding.booksList.post(() -> thumbnailAdapter.selectItem(t));
            }
            return null;
        });

        OverScrollDecoratorHelper.setUpOverScroll(binding.booksList, 1);

        // Builds one page per media item in list order: an image page for type 1 and a video
        // trimmer for any other type, the same rule addMediaToPager uses.
        pagerAdapterUtil = new FragmentPagerAdapterUtil(this, binding.pager, builder -> {
            List<UploadResult> mediaItems = viewModel.getMediaItems();
            for(UploadResult item: mediaItems){

                if(item.mediaType == 1){
                    Bundle imageArgs = ImageSlideFragment.newArgs(item.uri);
                    builder.tabs.add(new TabInfo(ImageSlideFragment.class, imageArgs, null));
                }else {
                    Bundle args = AppUtils.trimVideoBundle(item.uri, item.title);
                    builder.tabs.add(new TabInfo(VideoTrimmerFragment.class, args, null));
                }
            }
            return builder;
        });
        binding.pager.addOnPageChangeListener(new CreateSlidePageListener(this));


        thumbnailAdapter.submitList(new ArrayList<>(viewModel.getMediaItems()));

        // Posted so the sync runs after the adapter is set and the saved index is restored below.
        binding.pager.post(() ->
                showPosition(binding.pager.getCurrentItem())
        );

        binding.pager.setAdapter(pagerAdapterUtil);
        binding.pager.setCurrentItem(viewModel.getSelectedIndex());
        // Setting the offscreen limit to the item count keeps every page created.
        binding.pager.setOffscreenPageLimit(viewModel.getMediaItems().size());
        binding.titleText.setText(new SpannableStringBuilder(String.valueOf((10 - thumbnailAdapter.getItemCount()))));

        binding.searchInput.addTextChangedListener(new TitleTextWatcher(this));

        viewModel.getUploadReady().observe(getViewLifecycleOwner(), isUploading ->
            bottomSheetBehavior.setState(isUploading ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_HIDDEN)
        );
        viewModel.getIndexEvents().observe(getViewLifecycleOwner(), event -> {
            // Index events move the pager only while they are unhandled.
            if(!event.handled){
                binding.pager.setCurrentItem(event.getContent());
            }
        });
        viewModel.getSaveEvents().observe(getViewLifecycleOwner(), new SaveEventObserver(this));
        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), t -> {
            if(!t.handled) {
                Toast.makeText(requireContext(), t.getContent(), Toast.LENGTH_SHORT).show();
            }
        });
        onViewsReady();
    }


    @Override
    public boolean onMediaSelected(UploadResult item, int index) {
        // The view model is updated first, then the pager page and the thumbnail.
        viewModel.addItem(item);
        addMediaToPager(item);
        // The size is one past the last index, and ViewPager clamps it to the last page, which
        // holds the new item.
        binding.pager.post(() -> binding.pager.setCurrentItem(viewModel.getMediaItems().size(), true));
        updateControls(item);
        binding.pager.setOffscreenPageLimit(viewModel.getMediaItems().size());
        return true;
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> items, int index) {
        // Trims the selection to fit the ten-item cap. Example: 7 existing plus 5 chosen gives 12,
        // so only the first 3 chosen items are kept.
        int i = items.size() + viewModel.getMediaItems().size();
        if(i > 10){
            int mediaItems = 10 - viewModel.getMediaItems().size();
            items = items.subList(0, mediaItems);

            viewModel.showMessage("max media reached");
        }
        viewModel.addItems(items);

        for(UploadResult item: items){
            addMediaToPager(item);
        }

        // Selects the last page, where the newly added items end.
        binding.pager.post(() -> binding.pager.setCurrentItem(viewModel.getMediaItems().size() - 1, true));
        updateControls(viewModel.getMediaItems().get(viewModel.getMediaItems().size() - 1));
        binding.pager.setOffscreenPageLimit(viewModel.getMediaItems().size());
        return true;
    }

    public final void addMediaToPager(UploadResult item) {
        // Appends a page of the matching kind and notifies the adapter, then adds the thumbnail,
        // whose new count drives the counter.
        if(item.mediaType == 1){
            pagerAdapterUtil.viewModel.add(ImageSlideFragment.class, ImageSlideFragment.newArgs(item.uri), null);
            pagerAdapterUtil.notifyDataSetChanged();
        }else {
            pagerAdapterUtil.viewModel.add(VideoTrimmerFragment.class, AppUtils.trimVideoBundle(item.uri, item.title), null);
            pagerAdapterUtil.notifyDataSetChanged();
        }
        thumbnailAdapter.addItem(item);
        binding.titleText.setText(new SpannableStringBuilder(String.valueOf((10 - thumbnailAdapter.getItemCount()))));
    }

    @Override
    public SlideInfoPanel.ChipListener getSlideInfoHandle() {
        return slideInfoHandler.createChipListener();
    }

    @Override
    public void finishIfEmpty() {
        // Leaves the screen when no media remain and the fragment is visible.
        if(viewModel.getMediaItems().isEmpty() && isVisible()){
            requireActivity().onBackPressed();
        }
    }
}
