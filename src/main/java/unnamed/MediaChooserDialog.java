/*
 * Shows a media picker dialog. Companion.show packs the options into arguments, onCreate builds a
 * MediaChooserViewModel from them, and onViewCreated wires the device grid, the selection strip
 * and the buttons to that model's events. Picks come back as single items or lists and reach the
 * listener through the deliver methods, which also close the dialog. Camera and gallery results
 * arrive in onActivityResult and are fed back to the model. The binding exists only between
 * onCreateView and onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evrovan.erudirereader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The media picker sheet. It lists the device's media of the requested types, lets the user pick
 * one (or, with multi-selection, several by a long press), take a photo or open the system
 * gallery, and hands the pick to the opening screen (its parent fragment or activity, which
 * implements MediaChooserListener) with the request code it was opened with.
 */
public class MediaChooserDialog extends AppDialogFragment {

  public static final Companion Companion = new Companion();
  /** The same object under the name some callers use. */
  public static final Companion companion = Companion;

  /**
   * This fragment's own codes for its activity results, told apart in onActivityResult; they are
   * separate from requestCode, which is only passed back to the listener.
   */
  public static final int PICKER_REQUEST_CODE = 7700;
  public static final int CAPTURE_REQUEST_CODE = 3223;

  private static final String ARG_MULTI = "allowMultiSelection";
  private static final String ARG_REQUEST = "requestCode";
  private static final String ARG_SUBSCRIPTION = "allowSubscriptionCheck";
  private static final String ARG_TYPES = "mediaTypes";
  /**
   * The cap handed to the view model in multi-selection mode; single selection gets a cap of 1.
   */
  private static final int MAX_MULTI_SELECTION = 10;

  /** The screen that gets the pick; null when the opener does not implement the listener. */
  public MediaChooserListener listener;

  private MediaChooserLayoutBinding binding;
  private MediaChooserViewModel viewModel;
  /**
   * Two instances of one adapter: the grid's thumbnails respond to taps and long presses, while
   * the strip of selected items does not.
   */
  private final MediaAdapter deviceMedia = new MediaAdapter(true);
  private final MediaAdapter selection = new MediaAdapter(false);
  private int requestCode;

  public static final class Companion {
    private Companion() {
    }

    public MediaChooserDialog show(FragmentManager manager, boolean allowMultiSelection, int requestCode) {
      // Defaults to allowing the subscription check and, through the next overload, to images
      // only.
      return show(manager, allowMultiSelection, requestCode, true);
    }

    public MediaChooserDialog show(FragmentManager manager, boolean allowMultiSelection, int requestCode,
        boolean allowSubscriptionCheck) {
      return show(manager, allowMultiSelection, requestCode, allowSubscriptionCheck,
          new int[] {MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
    }

    public MediaChooserDialog show(FragmentManager manager, boolean allowMultiSelection, int requestCode,
        boolean allowSubscriptionCheck, int[] mediaTypes) {
      MediaChooserDialog dialog = new MediaChooserDialog();
      Bundle args = new Bundle();
      args.putBoolean(ARG_MULTI, allowMultiSelection);
      args.putInt(ARG_REQUEST, requestCode);
      args.putBoolean(ARG_SUBSCRIPTION, allowSubscriptionCheck);
      args.putIntArray(ARG_TYPES, mediaTypes);
      dialog.setArguments(args);
      // The arguments are set before show, so onCreate can read them and they are kept if the
      // fragment is recreated.
      dialog.show(manager, "MediaChooserDialog");
      return dialog;
    }
  }

  public static MediaChooserLayoutBinding requireBinding(MediaChooserDialog dialog) {
    if (dialog.binding == null) {
      // binding is null before onCreateView and after onDestroyView, so calls outside the view's
      // lifetime fail here.
      throw new IllegalStateException("The media chooser has no view");
    }
    return dialog.binding;
  }

  public MediaChooserViewModel getViewModel() {
    return viewModel;
  }

  /** Hands the selected items to the opening screen, as the selection bar's confirm button does. */
  public void confirmSelection() {
    deliver(new ArrayList<>(viewModel.getSelectedItems()));
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The parent fragment takes precedence over the activity; if neither implements the listener,
    // picks are dropped but the dialog still closes.
    if (getParentFragment() instanceof MediaChooserListener) {
      listener = (MediaChooserListener) getParentFragment();
    } else if (context instanceof MediaChooserListener) {
      listener = (MediaChooserListener) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = requireArguments();
    requestCode = args.getInt(ARG_REQUEST);
    boolean multi = args.getBoolean(ARG_MULTI);
    // A missing value means true, matching the shorter show overloads.
    boolean subscriptionCheck = args.getBoolean(ARG_SUBSCRIPTION, true);
    int[] types = args.getIntArray(ARG_TYPES);
    Context appContext = requireContext().getApplicationContext();
    // The factory runs only when this fragment has no MediaChooserViewModel yet, so the model and
    // its selection survive recreation; it gets the application context, which can outlive the
    // fragment.
    viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
      @NonNull
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A multi-selection picker allows up to 10 picks, a single-selection one exactly 1.
        return (T) new MediaChooserViewModel(types, multi, multi ? MAX_MULTI_SELECTION : 1, appContext,
            subscriptionCheck);
      }
    }).get(MediaChooserViewModel.class);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = MediaChooserLayoutBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The grid is built in code and becomes the pager's only page; its three columns match
    // MediaAdapter's thumbnails, each a third of the width.
    RecyclerView grid = new RecyclerView(requireContext());
    grid.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    grid.setAdapter(deviceMedia);
    grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Once the grid cannot scroll further down, each scroll callback asks the model for the
        // next batch.
        if (!recyclerView.canScrollVertically(1)) {
          viewModel.loadMore();
        }
      }
    });
    binding.viewPager.setAdapter(new SinglePageAdapter(grid, getString(R.string.media_chooser_device)));
    binding.tabLayout.setupWithViewPager(binding.viewPager);

    binding.secondRecyclerView.setLayoutManager(
        new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    binding.secondRecyclerView.setAdapter(selection);

    // The camera and gallery buttons share one listener class, told apart by its first argument.
    binding.secondFab.setOnClickListener(new CameraGalleryClickListener(0, this));
    binding.thirdFab.setOnClickListener(new CameraGalleryClickListener(1, this));
    binding.firstFab.setOnClickListener(v -> deliver(new ArrayList<>(viewModel.getSelectedItems())));
    binding.thirdButton.setOnClickListener(v -> {
      // Reads the pending item directly, not through getContentIfNotHandled, so it is delivered
      // even if an observer has already consumed the event.
      Event<UploadResult> pending = viewModel.getSelectedItemEvent().getValue();
      if (pending != null) {
        deliver(pending.getContent());
      }
    });

    // Both the state and the one-off event replace the grid's whole list; a null or data-less
    // state leaves the list unchanged.
    viewModel.getMediasState().observe(getViewLifecycleOwner(), state -> {
      if (state != null && state.getData() != null) {
        deviceMedia.setItems(state.getData());
      }
    });
    viewModel.getMediasEvent().observe(getViewLifecycleOwner(), event -> {
      List<UploadResult> medias = event.getContentIfNotHandled();
      if (medias != null) {
        deviceMedia.setItems(medias);
      }
    });
    viewModel.getMultiSelectMode().observe(getViewLifecycleOwner(),
        multi -> binding.constraintLayout.setVisibility(Boolean.TRUE.equals(multi) ? View.VISIBLE : View.GONE));
    // Additions and removals both redraw the strip from the model's full selection list, not from
    // the item in the event.
    viewModel.getSelectAddedEvent().observe(getViewLifecycleOwner(),
        added -> selection.setItems(viewModel.getSelectedItems()));
    viewModel.getSelectRemovedEvent().observe(getViewLifecycleOwner(),
        removed -> selection.setItems(viewModel.getSelectedItems()));
    // The confirm row shows only while the event's value is non-null.
    viewModel.getSelectedItemEvent().observe(getViewLifecycleOwner(),
        pending -> binding.firstLayout.setVisibility(pending == null ? View.GONE : View.VISIBLE));
    viewModel.getToggleSelectEvent().observe(getViewLifecycleOwner(), event -> {
      UploadResult item = event.getContentIfNotHandled();
      if (item != null) {
        // Each toggle event is handled once and becomes an addSelectedItem call on the model.
        viewModel.addSelectedItem(item);
      }
    });
    viewModel.getOpenItemEvent().observe(getViewLifecycleOwner(), event -> {
      UploadResult item = event.getContentIfNotHandled();
      if (item != null) {
        // An opened item is delivered on its own and closes the dialog.
        deliver(item);
      }
    });
    viewModel.getErrorMessageEvent().observe(getViewLifecycleOwner(), event -> {
      String message = event.getContentIfNotHandled();
      if (message != null) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /** Starts the camera; the photo is written to a file in the cache folder. */
  public void openCamera() {
    // Photos go to a camera folder under the app cache; mkdirs does nothing when the folder
    // exists, and the millisecond time keeps file names apart.
    File folder = new File(requireContext().getCacheDir(), "camera");
    folder.mkdirs();
    File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    // Kept in the model, so onActivityResult can still find the file after the camera app returns.
    viewModel.setCurrentFile(file);
    // FileProvider grants this uri only if the app declares a provider whose authority is the
    // package name plus .provider; the write flag lets the camera app fill the file.
    Uri output = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    startActivityForResult(intent, CAPTURE_REQUEST_CODE);
  }

  /** Opens the system document picker for the requested media types (one file). */
  public void openGallery() {
    int[] types = requireArguments().getIntArray(ARG_TYPES);
    List<String> mimeTypes = new ArrayList<>();
    for (int type : types) {
      mimeTypes.add(MediaTypeConfig.Companion.typeName(type) + "/*");
    }
    new DocumentPickerAction(this, mimeTypes.size() == 1 ? mimeTypes.get(0) : "*/*", mimeTypes, false,
        getString(R.string.media_chooser_gallery), PICKER_REQUEST_CODE).invoke();
  }

  @Override
  public void onActivityResult(int code, int resultCode, @Nullable Intent data) {
    super.onActivityResult(code, resultCode, data);
    // Only RESULT_OK goes on; after a cancelled capture, currentFile stays set until the next
    // openCamera replaces it.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (code == PICKER_REQUEST_CODE) {
      viewModel.handlePickerResult(resultCode, data);
    } else if (code == CAPTURE_REQUEST_CODE && viewModel.getCurrentFile() != null) {
      File file = viewModel.getCurrentFile();
      viewModel.setCurrentFile(null);
      UploadResult photo = new UploadResult();
      // The file's modification time in milliseconds serves as the id, and dateAdded holds the
      // same time in whole seconds: 12345 ms gives 12.
      photo.id = file.lastModified();
      photo.title = file.getName();
      photo.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
      photo.mimeType = "image/jpeg";
      photo.uri = Uri.fromFile(file).toString();
      photo.size = file.length();
      photo.dateAdded = file.lastModified() / 1000;
      // The photo goes back to the model rather than straight to the listener.
      viewModel.dispatchItem(photo);
    }
  }

  private void deliver(UploadResult item) {
    if (listener != null) {
      listener.onMediaSelected(item, requestCode);
    }
    // Dismisses even when there is no listener; the state-loss variant lets this run after the
    // host has saved its state.
    dismissAllowingStateLoss();
  }

  private void deliver(List<UploadResult> items) {
    // An empty selection neither reaches the listener nor closes the dialog.
    if (items.isEmpty()) {
      return;
    }
    if (listener != null) {
      listener.onMediaSelectionChanged(items, requestCode);
    }
    dismissAllowingStateLoss();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onDismiss(@NonNull android.content.DialogInterface dialog) {
    super.onDismiss(dialog);
    // onDismiss also runs after the deliver methods dismiss, so the listener hears of the close
    // after a pick too.
    if (listener != null) {
      listener.onChooserDismissed();
    }
  }

  /** The one page of the pager: the device's media grid. */
  private static final class SinglePageAdapter extends PagerAdapter {
    private final View page;
    private final CharSequence title;

    SinglePageAdapter(View page, CharSequence title) {
      this.page = page;
      this.title = title;
    }

    @Override
    public int getCount() {
      return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // instantiateItem returns the view itself, so the page object and the view are compared by
      // identity.
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return title;
    }
  }

  /** Square thumbnails of media; a tap picks (through the listener's accept), a long press adds. */
  private final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final boolean pickable;
    private final List<UploadResult> items = new ArrayList<>();

    MediaAdapter(boolean pickable) {
      this.pickable = pickable;
    }

    void setItems(List<UploadResult> medias) {
      items.clear();
      items.addAll(medias);
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ImageView image = new ImageView(parent.getContext());
      // Square cells, each a third of the screen width: on a screen 1080 pixels wide, 360 by 360.
      int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
      image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return new RecyclerView.ViewHolder(image) {
      };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      UploadResult item = items.get(position);
      ImageView image = (ImageView) holder.itemView;
      image.setContentDescription(item.title);
      if (item.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
        Glide.with(image).load(item.uri).placeholder(R.drawable.ic_image_preloader_shape).into(image);
      } else {
        image.setImageResource(item.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            ? R.drawable.ic_video : R.drawable.ic_audiotrack_24dp);
      }
      // The strip's adapter stops here, so its thumbnails get no tap or long-press handling.
      if (!pickable) {
        return;
      }
      // A tap goes to MediaChooserCallback with 0 and a long press with 1; the rest of the
      // handling happens there.
      image.setOnClickListener(v -> new MediaChooserCallback(0, MediaChooserDialog.this).invoke(item));
      image.setOnLongClickListener(v -> {
        // Returning false leaves the long press unconsumed when only single selection is allowed.
        if (!viewModel.getAllowMultiSelection()) {
          return false;
        }
        new MediaChooserCallback(1, MediaChooserDialog.this).invoke(item);
        return true;
      });
    }
  }
}
