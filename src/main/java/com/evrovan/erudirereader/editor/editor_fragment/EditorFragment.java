/*
 * Hosts a block-based content editor: a RecyclerView adapter holds the content rows, and an
 * activity-scoped view model holds the model being edited, draft state, saving progress and the
 * audio player connection. create() stores the view model class name in the arguments, onCreate
 * resolves it through ViewModelProvider, onCreateView inflates the binding, and onViewCreated
 * builds the adapter, wires the toolbar, undo/redo and menu buttons, and subscribes to the view
 * model's LiveData streams. The last step of onViewCreated is setEditing, which switches between
 * reading and editing mode and may prompt to save when editing ends. Drafts are saved on pause, on
 * view stop, when connectivity returns and when the saving-state event fires. The player service
 * is bound when a launch intent arrives, and player updates come back through invoke.
 */
package com.evrovan.erudirereader.editor.editor_fragment;

import unnamed.DismissibleDialog;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.audioplayer.AudioPlayerController;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.utilities.SnackUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import unnamed.ActionClickListener;
import unnamed.AddNarratorSheet;
import unnamed.ItemLayoutBinding;
import unnamed.NarratorViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookRepository;
import unnamed.BottomSheetCallback;
import unnamed.BottomSheetMenu;
import unnamed.ComicPanelItem;
import unnamed.ContentEditorBinding;
import unnamed.ContentEditorViewModel;
import unnamed.ContentTagParser;
import androidx.databinding.DataBindingUtil;
import unnamed.DateUtils;
import unnamed.DeleteConfirmListener;
import unnamed.DialogFactory;
import unnamed.EditorFocusListener;
import unnamed.EditorMenuListener;
import unnamed.EditorTabListener;
import unnamed.EditorUndoRedoManager;
import unnamed.Event;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GifItem;
import kotlin.Pair;
import unnamed.IndentedItem;
import unnamed.InfoDialog;
import unnamed.LinkItem;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ContentItem;
import unnamed.MediaChooserDialog;
import unnamed.MediaChooserListener;
import unnamed.UploadResult;
import unnamed.MediaTapListener;
import unnamed.Preconditions;
import unnamed.PreferenceStore;
import unnamed.ProgressObserver;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.RespondNavigator;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase;
import unnamed.ShareAction;
import unnamed.ShareDialog;
import unnamed.SlideInListener;
import unnamed.SnackbarDismissCallback;
import unnamed.StringUtil;
import unnamed.ToolsSheet;
import kotlin.Unit;
import unnamed.EditorStoreProvider;
import androidx.lifecycle.ViewModelProvider;

/**
 * The Function1 implementation is the listener that serviceConnection registers on the player
 * binder, so player actions arrive in invoke as an action string paired with a media description.
 */
public class EditorFragment extends BaseFragment implements
    AddNarratorSheet.NarratorListener, MediaChooserListener, ToolsSheet.Listener,
    Function1<Pair<String, MediaDescriptionCompat>, Unit> {

  /*request code for the invoking the activity for the  thumb*/
  public int thumbRequestCode = 8832;

  /**
   * Looked up from the activity's ViewModelProvider in onCreate, so it is shared with the host
   * activity and with any other fragment that asks for the same class; it stays null if the class
   * name cannot be resolved.
   */
  public ContentEditorViewModel<EditorBaseModel> viewModel;

  /**
   * The host activity, cast in onAttach and cleared in onDetach; it receives the adapter, the menu
   * items and the final menu decision.
   */
  public EditorMenuListener editorListener;

  public ContentEditorBinding binding;

  /**
   * Built in onViewCreated, so it is null before the view exists; the callbacks that can run
   * earlier or later check for null first.
   */
  public ContentEditorAdapter adapter;

  /**
   * Overscroll bounce decorator on the list; setEditing detaches it when editing starts and
   * installs a new one when editing ends.
   */
  public IOverScrollDecor scroller;

  public AudioPlayerController audioPlayer;

  /**
   * -1 means no GIF row is waiting for a refresh; a click on a GIF row records its position here,
   * and onResume consumes it and resets it.
   */
  public int gifPosition = -1;

  /*
   *Returns the tag used to consume messages
   * */
  public final String tagName() {
    // Key used with isHandled and getContentIfNotHandled, so that each error message is consumed
    // only once by this fragment.
    return EditorFragment.class.getSimpleName();
  }

  /**
   * Mode recorded at the end of the last setEditing call; leaving edit mode offers to save only if
   * this was true beforehand.
   */
  public boolean wasEditing;

  /**
   * Collapses or shows the app bar as the list scrolls; setEditing shows the bar and enables this
   * behaviour only outside edit mode.
   */
  public CustomScrollBehavior scrollBehavior;

  /**
   * The player controller is built lazily on first use, because it needs the view lifecycle owner
   * and the binding. On the first call it also registers one view lifecycle observer. That
   * observer releases the player and saves a draft on every view stop.
   */
  public AudioPlayerController getAudioPlayer() {
    if (audioPlayer == null) {
      audioPlayer =
          new AudioPlayerController(getViewLifecycleOwner(), binding.playerView,
              () -> viewModel.getPlayerConnection());

      audioPlayer.visibilityListener = (playing, available) -> {
        // The play button is shown only when nothing is playing and no narration is available;
        // either flag hides it.
        binding.playButton.setVisibility(playing || available? View.GONE : View.VISIBLE);
        return null;
      };

      getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
        @Override public void onStop(LifecycleOwner owner) {
          viewModel.releasePlayer();
          if (adapter != null) {
            viewModel.saveDraft(adapter);
          }
        }
      });
    }
    return audioPlayer;
  }

  /**
   * When the offline banner is showing and visibility comes back, the banner switches to a green
   * "Back online" state. The draft is saved at that moment. After 3000 ms the banner is refreshed
   * from the activity's network check, so it hides again if the connection held.
   */
  @Override public void propagateVisibility(boolean visibility) {
    super.propagateVisibility(visibility);

    // Only the change from offline to visible takes the green branch; every other case goes to
    // updateOfflineBanner below.
    if (binding.networkStatus.getVisibility() == View.VISIBLE && visibility) {
      binding.networkStatus.setTextColor(getResources().getColor(R.color.white));
      binding.networkStatus.setDrawableTint(getResources().getColor(R.color.wheat));
      binding.networkStatus.setDrawableStartVectorId(R.drawable.ic_cloud_queue_black_24dp);
      binding.networkStatus.setBackgroundColor(getResources().getColor(R.color.material_green500));
      binding.networkStatus.setText("Back online");

      if (adapter != null) {
        viewModel.saveDraft(adapter);
      }
      /*update the banner after three seconds*/
      new Handler().postDelayed(() -> updateOfflineBanner(!isNetworkAvailable()), 3000);
      return;
    }

    // Outside the back-online case the banner shows exactly when visibility is false: false shows
    // "Working Offline" and true hides it.
    updateOfflineBanner(!visibility);
  }

  /**
   * true shows the banner and false hides it; the theme colours and the offline icon are reapplied
   * each time, which undoes the green back-online styling. It does nothing once the fragment is
   * detached or has no binding, and any exception while styling is swallowed.
   */
  public final void updateOfflineBanner(boolean visibility) {
    if (getContext() == null || binding == null) {
      return;
    }
    try {
      binding.networkStatus.setTextColor(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.subTextColor));
      binding.networkStatus.setDrawableTint(
          HelperMethodUtil.resolveThemeColor(getContext(), R.attr.vectorColor));
      binding.networkStatus.setDrawableStartVectorId(R.drawable.ic_baseline_cloud_off_24);
      binding.networkStatus.setVisibility(visibility? View.VISIBLE : View.GONE);
      binding.networkStatus.setBackgroundColor(
          HelperMethodUtil.resolveThemeColor(getContext(), R.attr.contentBackground));
      binding.networkStatus.setText("Working Offline");
    } catch (Exception s) {
      // ignore
    }
  }

  @Override public void onGifUpdate(int id) {
    // Redraws the row whose item id matches, for example after a GIF has changed.
    adapter.refreshItem(id);
  }

  /**
   * Each request code reads one result extra as a link, and that link becomes a new row. A link
   * that equals the current content's own share link is refused with an error, so content cannot
   * be embedded in itself. Links that contain "responds" are parsed into a respond row; the others
   * are inserted as plain items.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Read before the result is checked, so the current model must already be set when any result
    // arrives.
    String link = viewModel.getCurrentModel().getShareLink();
    if (data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
      data.getExtras().getString("User_UID_Extra");

      String shareLink = null;

      if (requestCode == 3442) {
        if (data.hasExtra("QA_EXTRA")) {
          shareLink = data.getExtras().getString("QA_EXTRA");
        }
      } else if (requestCode == 3434) {
        if (data.hasExtra("BOOKMARK_EXTRA")) {
          shareLink = data.getExtras().getString("BOOKMARK_EXTRA");
        }
      } else if (requestCode == 1023) {
        if (data.hasExtra("INSIGHT_EXTRA") || data.hasExtra("BOOK_EXTRA")) {
          // When both extras are present, the insight link wins over the book link.
          shareLink = data.getExtras().getString("INSIGHT_EXTRA") == null ? data.getExtras()
              .getString("BOOK_EXTRA") : data.getExtras().getString("INSIGHT_EXTRA");
        }
      } else if (requestCode == 4120) {
        if (data.hasExtra("User_Extra")) {
          shareLink = data.getExtras().getString("User_Extra");
        }
      } else if (requestCode == 4140) {
        if (data.hasExtra("POST_Extra")) {
          shareLink = data.getExtras().getString("POST_Extra");
        }
      }

      // An unknown request code, or a known one without its extra, leaves shareLink null and
      // inserts nothing.
      if (shareLink != null) {
        if (link != null) {
          if (!link.equals(shareLink)) {
            AppLog.flush();
            if (shareLink.contains("responds")) {
              // requireNonNull throws if the link cannot be parsed into respond data.
              adapter.insertRespond(Objects.requireNonNull(RespondData.getRespondData(shareLink)));
            } else {
              adapter.insertItem(shareLink);
            }
          } else {
            viewModel.showError("you can't insert the item");
          }
        } else {

          if (shareLink.contains("responds")) {
            adapter.insertRespond(Objects.requireNonNull(RespondData.getRespondData(shareLink)));
          } else {
            adapter.insertItem(shareLink);
          }
        }
      }
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // Throws IllegalArgument-style failure at attach time if the host does not implement
    // EditorMenuListener, before any later code relies on the cast.
    Preconditions.checkArgument(context instanceof EditorMenuListener,
        context.toString() + " must implement editor interface");

    editorListener = (EditorMenuListener) context;
  }

  @Subscribe public void onContentRespond(RespondNavigator navigator) {
    // Event-bus subscriber that hands a respond navigation request to the navigator, with the base
    // activity as context.
    navigator.handleRespond(getBaseActivity(), null);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The name is written by create(); if it is missing, requireNonNull throws, while an unknown
    // class name is only logged and leaves viewModel null.
    String name = requireArguments().getString("viewModelClass");

    try {
      Class klass = Class.forName(Objects.requireNonNull(name));
      // Scoped to the activity, so the same instance survives this fragment's view being recreated
      // and keeps the model and player connection.
      viewModel =
          (ContentEditorViewModel<EditorBaseModel>) new ViewModelProvider(requireActivity()).get(klass);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root view itself.
    binding =
        DataBindingUtil.inflate(inflater, R.layout.content_editor, container, false);
    return binding.root;
  }

  /**
   * The player bound through the activity lets go of this fragment: it stops listening and the
   * binding ends, so a later editor binds again. unbindService throws if the service was never
   * bound, so failures are ignored.
   */
  @Override public void onDestroy() {
    try {
      if (viewModel.getPlayerConnection() != null) {
        viewModel.getPlayerConnection().removeListener(this);
        viewModel.setPlayerConnection((ExoMediaPlayerService.PlayerBinder) null);
      }
      requireActivity().unbindService(serviceConnection);
    } catch (Exception ignored) {
      // ignore
    }
    super.onDestroy();
  }

  @Override public void onDetach() {
    editorListener = null;
    super.onDetach();
  }

  @Override public void onPause() {
    super.onPause();
    // saveDraft returns true when a draft was written, and only then is the toast shown.
    if (viewModel.saveDraft(adapter)) {
      Toast.makeText(getActivity(), "Save to draft", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Stores the binder in the view model and registers this fragment as its listener. The
   * launch-intent observer binds with it, and onDestroy and the cancel action in invoke undo both
   * steps.
   */
  public ServiceConnection serviceConnection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder) service;
      viewModel.setPlayerConnection(binder);
      binder.addListener(EditorFragment.this);
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      viewModel.setPlayerConnection((ExoMediaPlayerService.PlayerBinder) null);
    }
  };

  @Override public void onResume() {
    super.onResume();
    // A GIF row opened from the editor is redrawn with the "gifUpdate" payload on return, and the
    // marker is reset so the redraw happens only once.
    if (gifPosition != -1) {
      adapter.notifyItemChanged(gifPosition, "gifUpdate");
      gifPosition = -1;
    }
  }

  /**
   * Event-bus subscriber for upload progress: events whose content is not a ContentMedia are
   * ignored, and the Boolean extra chooses whether the matching row is marked uploading or
   * finished.
   */
  @Subscribe public void onUploadingMedia(Event<?> event) {
    Object value = event.content;
    if (!(value instanceof ContentTagParser.ContentMedia)) {
      return;
    }
    ContentTagParser.ContentMedia data =
        (ContentTagParser.ContentMedia) value;
    if (adapter == null || data == null) {
      return;
    }
    // The unboxing cast throws if extra is null or is not a Boolean.
    boolean isUploading = (Boolean) event.extra;
    if (isUploading) {
      adapter.markUploading(data.id);
    } else {
      adapter.markUploadFinished(data.id);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.editorToolbar.root.setTag(false);

    // The status label reads Publish or Draft from the model's publish flag at the time the view
    // is created.
    binding.statusLabel.setText(getResources().getString(viewModel.getCurrentModel().isPublish()? R.string.Publish : R.string.Draft));

    binding.editorToolbar.shareButton.setOnClickListener(v -> {
      AppUtils.hideKeyboard(getBaseActivity());
      ShareDialog shareDialog = new ShareDialog();
      shareDialog.listener = new ShareAction(this);
      shareDialog.open((String) null);
    });

    // The last two flags come from the view model, and supportsDrafts also decides below whether
    // the inline toolbar is used.
    adapter = new ContentEditorAdapter(this, true,
        viewModel.isAutoSaveEnabled(), viewModel.supportsDrafts());

    // The list's header is the narration row: add a narration (the narrator sheet), play or stop it.
    adapter.registerHeaderCreator(new ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder>() {
      @Override public RecyclerView.ViewHolder createView(ViewGroup parent) {
        ItemLayoutBinding narratorBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.narrator_layout, parent, false);
        return new NarratorViewHolder(narratorBinding, new NarratorViewHolder.NarratorCallback() {
          @Override public void play() { viewModel.publish(getBaseActivity()); }
          @Override public boolean canListen() { return getNarrator() == null; }
          @Override public ExoMediaPlayerService.PlayerBinder getPlayer() { return viewModel.getPlayerConnection(); }
          @Override public void stop() { viewModel.releasePlayer(); }
          @Override public void generate() {
            AddNarratorSheet.show4(getChildFragmentManager(), adapter.getContentTitle(), adapter.getContentJson(), viewModel.getDraftKey(), adapter.wordCount);
          }
          @Override public long getWordCount() { return adapter.wordCount; }
          @Override public Narrator getNarrator() { return viewModel.getCurrentModel().getNarrator(); }
        }, true);
      }

      @Override public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((NarratorViewHolder) holder).updateState();
      }
    });

    binding.editorToolbar.wordCount.setVisibility(View.VISIBLE);

    // Only a count of exactly 1 takes the singular: 1 gives "1 word", while 0 and 2 both end in
    // "words".
    adapter.setOnWordCountListener(count -> {
      String text = HelperMethodUtil.formatNumber((long) count).concat(" ")
          .concat(count == 1? "word" : "words");

      binding.editorToolbar.wordCount.setText(text);

      return null;
    });

    adapter.setFocusListener(new EditorFocusListener(this));

    // Models that support drafts hide both the tools button and the inline toolbar; the others
    // attach the toolbar to the adapter.
    if (!viewModel.supportsDrafts()) {
      adapter.attachToolbar(binding.editorToolbar);
    } else {
      binding.toolsButton.setVisibility(View.GONE);
      binding.editorToolbar.root.setVisibility(View.GONE);
    }

    adapter.setMediaPickListener(requestCode -> {
      MediaChooserDialog.Companion.show(getChildFragmentManager(), true, requestCode);
      return null;
    });

    adapter.setTitlePlaceholder("Title");

    adapter.setPlaceholder("Write something great!");

    // The buttons stay enabled and only their tint shows whether an undo or a redo step is
    // available.
    adapter.setSelectionListener((undo, redo) -> {
      tintButtons(true, HelperMethodUtil.resolveThemeColor(getContext(),
          undo? R.attr.vectorColor : R.attr.disabledIconColor), binding.undoButton);
      tintButtons(true,
          HelperMethodUtil.resolveThemeColor(getContext(),
              redo? R.attr.vectorColor : R.attr.disabledIconColor),
          binding.redoButton);
      return null;
    });

    // Returning false blocks the click while a save is running, and the snackbar explains why.
    adapter.setItemClickListener(item -> {
      if (viewModel.isSavingInProgress()) {
        SnackUtils utils = new SnackUtils(binding.coordinator);
        Snackbar snackbar = Snackbar.make(utils.anchor, "can't leave editor until save complete",
            Snackbar.LENGTH_SHORT);
        utils.applyStyle(snackbar);
        snackbar.show();
        snackbar.addCallback(new SnackbarDismissCallback(this));
        snackbar.show();
        return false;
      }
      // Only items whose URL contains "gif" are recorded, so onResume redraws just those rows.
      if (item.isComicPanel() && ((ComicPanelItem) item).url.contains("gif")) {
        gifPosition = adapter.items.indexOf(item);
      } else if (item.isGifEntry() && item instanceof GifItem && ((GifItem) item).url.contains("gif")) {
        gifPosition = adapter.items.indexOf(item);
      }

      return true;
    });

    adapter.setMediaTapListener(new MediaTapListener(EditorFragment.this));

    adapter.setGifPickListener(requestCode -> {

      MediaChooserDialog.Companion.show(getChildFragmentManager(), true, requestCode);

      return null;
    });

    // The tool strip's equation and embed buttons add their row after the given (focused) item.
    adapter.setOnAddEquationListener(index -> {
      adapter.setFocusedIndex(index);
      adapter.addItem(new IndentedItem());
      return null;
    });

    adapter.setOnAddEmbedListener(index -> {
      adapter.setFocusedIndex(index);
      adapter.addItem(new LinkItem());
      return null;
    });

    /*setup recyclerView*/
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

    // Created before the setEditing call at the end of this method, because setEditing uses
    // scrollBehavior.
    scrollBehavior = new CustomScrollBehavior(binding.appBar,binding.recyclerView,getViewLifecycleOwner());

    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
    // The host activity gets the adapter once it is attached to the list.
    editorListener.attachAdapter(adapter);

    scroller = OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, 0);

    viewModel.getProgressState().observe(getViewLifecycleOwner(), new ProgressObserver(this));

    // Shown only for an unhandled true event, and it cannot be cancelled. Update clears the local
    // draft so the server copy stays; Use Local applies the draft to the model and posts it again
    // as content state, which makes the content-state observer reload the rows.
    viewModel.getDraftConflict().observe(getViewLifecycleOwner(), event -> {
      if (!event.handled && event.getContent()) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        InfoDialog.Builder builder = new InfoDialog.Builder();
        builder.title = "Outdated Draft";
        InfoDialog.Builder.setMessage(builder,
            new SpannableStringBuilder(AppUtils.bold("Outdated "))
                .append("work found locally. Would you like to replace this with server update?"));
        builder.positiveText = "Update";
        builder.positiveListener = d -> {
          d.dismiss();
          EditorDraftEntity.clearDraft(viewModel.getCurrentModel());
        };
        builder.negativeText = "Use Local";
        builder.negativeListener = d -> {
          d.dismiss();
          EditorDraftEntity.updateWithDraft(viewModel.getCurrentModel(), true);
          viewModel.postContentState(viewModel.getCurrentModel());
        };
        builder.cancelable = false;
        InfoDialog dialog = DialogFactory.create(builder);
        dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
        try {
          dialog.show(childFragmentManager, dialog.getTag());
        } catch (Exception ignored) {
          // ignore
        }
      }
    });

    // The service is started for every unhandled intent, but it is bound only while no connection
    // is stored, so a second intent does not bind twice.
    viewModel.getLaunchIntent().observe(getViewLifecycleOwner(), event -> {
      if (!event.handled) {
        final Intent intent = event.getContent();
        requireActivity().startService(intent);
        if (viewModel.getPlayerConnection() == null) {
          requireActivity().bindService(intent, serviceConnection, 0x40);
        }
      }
    });

    // Messages tagged "publish" get a green snackbar that stays until Dismiss is pressed; all
    // others get a standard message. Both paths consume the message under tagName().
    viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), msg -> {
      if (!msg.isHandled(tagName())) {
        if (msg.extra != null && msg.extra.equals("publish")) {
          SnackUtils utils = new SnackUtils(binding.coordinator,
              getResources().getColor(R.color.material_green500));
          CharSequence message = msg.getContentIfNotHandled(tagName());
          SnackUtils.ActionListener listener = (actionView, bar) -> bar.dismiss();
          Snackbar snackbar = Snackbar.make(utils.anchor, message, Snackbar.LENGTH_INDEFINITE);
          snackbar.setAction("Dismiss", new ActionClickListener(listener, snackbar));
          utils.applyStyleAndShow(snackbar);
          return;
        }
        new SnackUtils(binding.coordinator).showMessage(msg.getContentIfNotHandled(tagName()));
      }
    });

    // A false event clears the uploading state on every comic panel row, so no spinner stays stuck
    // after a timeout.
    viewModel.getTimeoutWarning().observe(getViewLifecycleOwner(), event -> {
      if (!event.handled) {
        boolean flag = event.getContent();
        if (!flag) {
          for (ContentItem item : adapter.items) {
            if (item.isComicPanel()) {
              adapter.markUploadFinished(item.getId());
            }
          }
        }
      }
    });

    // Null title, description and content become empty strings, and the author is always passed
    // empty. After loading, the list jumps back to the first row.
    viewModel.getContentState().observe(getViewLifecycleOwner(), state -> {
      String title = state.title == null ? "" : state.title;
      String description = state.description == null ? "" : state.description;
      String path = state.path;
      String author = "";
      int readTime = state.readTime;
      int wordCount = state.wordCount;

      adapter.updateMeta(title,description,author,path,readTime,wordCount);
      // The content itself goes into the editor's rows.
      adapter.load(state.content == null ? "" : state.content, title, description, state.titleImage,
          state.titleImageWidth, state.titleImageHeight);

      if (adapter.getRecyclerView() != null
          && adapter.getRecyclerView().getLayoutManager()
          != null) {
        LinearLayoutManager manager =
            (LinearLayoutManager) adapter.getRecyclerView()
                .getLayoutManager();
        manager.scrollToPositionWithOffset(0, 0);
      }
    });

    // An empty or null path clears the media content instead of setting a source; the description
    // is replaced only when one is present.
    viewModel.getPreviewState().observe(getViewLifecycleOwner(), state -> {
      if (!TextUtils.isEmpty(state.path)) {
        adapter.setMediaSource(state.path, state.readTime,state.wordCount);
      } else {
        adapter.clearContent();
      }
      if (state.description != null) {
        adapter.setDescription(state.description);
      }
    });

    // A true event writes a draft from the current rows; false does nothing.
    viewModel.getSavingState().observe(getViewLifecycleOwner(), event -> {
      if (!event.handled) {
        boolean state = event.getContent();
        if (state) {
          viewModel.saveDraft(adapter);
        }
      }
    });

    viewModel.setCallback(new EditorStoreProvider(this));

    // For published content, the warning dialog is shown once. The preference key is written
    // before the dialog opens, and the mode is toggled from the dialog's button. Unpublished
    // content toggles the mode directly.
    binding.editButton.setOnClickListener(v -> {

      if (viewModel.getCurrentModel().isPublish() && !InfoDialog.Keys.isSeen("editingPolishedContent")) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        InfoDialog.Builder builder = new InfoDialog.Builder();
        InfoDialog.Builder.setMessage(builder,
            new SpannableStringBuilder("Editing ").append(AppUtils.bold("published work"))
                .append(
                    " inadvertently affects reader's experience. Carefully review content before publishing"));
        builder.positiveText = "Got it";
        builder.positiveListener = d -> {
          d.dismiss();
          setEditing(!adapter.isEditingEnabled());
        };
        builder.cancelable = false;
        PreferenceStore prefs = PreferenceStore.getInstance(requireContext());
        if (!prefs.contains(InfoDialog.Keys.key("editingPolishedContent"))) {
          prefs.putBoolean(InfoDialog.Keys.key("editingPolishedContent"),
              true);
          InfoDialog dialog = new InfoDialog();
          InfoDialog.attachBuilder(dialog, builder);
          dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
          try {
            dialog.show(childFragmentManager, dialog.getTag());
          } catch (Exception ignored) {
            // ignore
          }
        }
      } else {
        setEditing(!adapter.isEditingEnabled());
      }
    });

    binding.playButton.setOnClickListener(v -> getAudioPlayer().show(true));

    // The cursor points at the last change applied or reverted, and -1 means the history is empty.
    // If the change at the cursor is marked UNDO, it is replayed in place; otherwise the cursor
    // moves one step forward. Example: entries [A, B] with cursor 0 and A marked REDO moves to B,
    // redoes it and sets the cursor to 1. Pressing again at the end does nothing.
    binding.redoButton.setOnClickListener(v -> {
      ContentEditorAdapter current = EditorFragment.this.adapter;
      current.setInputActive(false);

      EditorUndoRedoManager manager = current.getUndoManager();
      EditorUndoRedoManager.Change pop = null;
      EditorUndoRedoManager.ChangeHistory hist = manager.history;

      if (hist.cursor < hist.entries.size() && hist.cursor != -1) {
        pop = hist.entries.get(hist.cursor);
        if (pop.getState() == EditorUndoRedoManager.ChangeState.UNDO) {
          pop.setState(EditorUndoRedoManager.ChangeState.REDO);
        } else {
          if ((hist.cursor + 1) < hist.entries.size()) {
            pop = hist.entries.get(++hist.cursor);
            pop.setState(EditorUndoRedoManager.ChangeState.REDO);
          } else {
            pop = null;
          }
        }
      }
      if (pop != null) {
        // ignoreChanges stays true during replay, so the edits that redo makes are not recorded as
        // new history.
        manager.ignoreChanges = true;
        manager.redo(pop);
        manager.ignoreChanges = false;
      }
    });

    // Mirrors redo. A change at the cursor marked REDO is undone in place; otherwise the cursor
    // steps back one. Example: cursor 1 with B marked REDO undoes B; the next press finds B marked
    // UNDO, moves to cursor 0 and undoes A; a third press at cursor 0 does nothing.
    binding.undoButton.setOnClickListener(v -> {

      ContentEditorAdapter current = EditorFragment.this.adapter;
      current.setInputActive(false);

      EditorUndoRedoManager manager = current.getUndoManager();
      EditorUndoRedoManager.Change pop = null;
      EditorUndoRedoManager.ChangeHistory hist = manager.history;

      if (hist.cursor != -1) {
        pop = hist.entries.get(hist.cursor);
        if (pop.getState() == EditorUndoRedoManager.ChangeState.REDO) {
          pop.setState(EditorUndoRedoManager.ChangeState.UNDO);
        } else {
          if ((hist.cursor - 1) >= 0) {
            pop = hist.entries.get(--hist.cursor);
            pop.setState(EditorUndoRedoManager.ChangeState.UNDO);
          } else {
            pop = null;
          }
        }
      }
      if (pop != null) {
        manager.ignoreChanges = true;
        manager.undo(pop);
        manager.ignoreChanges = false;
      }
    });

    // Item set by mode. Outside editing, the menu has Edit, Publish (only while unpublished) and
    // Update; in editing it has Clear. Content Info and Delete appear in both modes. The host may
    // adjust the list, and while a save runs every item is disabled. handleOption matches the
    // chosen item by title or id.
    binding.menuButton.setOnClickListener(v -> {
      if (adapter.wordCount == 0 && !adapter.isEditingEnabled()) {
        adapter.setEditingEnabled(true);
        adapter.setEditingEnabled(false);
      }

      AppUtils.hideKeyboard(requireActivity());

      EditorBaseModel model = viewModel.getCurrentModel();

      List<BottomSheetItemBinder> sheetItemViewBinder = new ArrayList<>();

      if (!adapter.isEditingEnabled()) {
        sheetItemViewBinder.add(new BottomSheetItemBinder(getResources().getString(R.string.Edit), R.drawable.ic_edit,
            R.id.edit));
      }
      if (!adapter.isEditingEnabled()) {
        if (!model.isPublish()) {
          sheetItemViewBinder.add(new BottomSheetItemBinder(getResources().getString(R.string.Publish_Content),
              R.drawable.ic_publish, "Carefully review content"));
        }
        sheetItemViewBinder.add(
            new BottomSheetItemBinder(getResources().getString(R.string.Update_Content), R.drawable.ic_check_black_24dp,
                "Update all unsaved changes made recently"));
      }
      sheetItemViewBinder.add(
          new BottomSheetItemBinder(getResources().getString(R.string.Content_Info), R.drawable.ic_assignment_black_24dp));

      if (adapter.isEditingEnabled()) {
        sheetItemViewBinder.add(new BottomSheetItemBinder(getResources().getString(R.string.ClearEditor), R.drawable.eraser,
            "Clear and refresh content"));
      }
      sheetItemViewBinder.add(new BottomSheetItemBinder(getResources().getString(R.string.delete), R.drawable.ic_delete_outline,
          "Delete this post and all its content\nThis cannot be undone",R.id.delete));

      editorListener.setMenuItems(sheetItemViewBinder);

      if (viewModel.isSavingInProgress()) {
        for (BottomSheetItemBinder binder : sheetItemViewBinder) {
          binder.setEnable(false);
        }
      }

      BottomSheetMenu.show(requireActivity().getSupportFragmentManager(),
          new BottomSheetCallback(EditorFragment.this, model),
          sheetItemViewBinder);
    });

    binding.toolsButton.setOnClickListener(v -> ToolsSheet.show(getChildFragmentManager()));

    // In edit mode, back leaves edit mode instead of closing the screen.
    binding.backButton.setOnClickListener(
        v -> {
          if (adapter.isEditingEnabled()) {
            setEditing(false);
          } else {
            requireActivity().onBackPressed();
          }
        });

    // A model with empty content opens directly in edit mode.
    setEditing(TextUtils.isEmpty(viewModel.getCurrentModel().getContent()));
  }

  @Override public void onReload() {
    // Rebuilds the adapter's rows on reload.
    adapter.refreshAdapter();
  }

  /**
   * Entering edit mode hides the edit button, shows a close icon, slides the inline toolbar in for
   * non-draft models and removes the overscroll bounce. Leaving it reverses these steps, releases
   * the player, copies the rows into the model and may ask to save. In both cases the undo/redo
   * buttons, the app-bar behaviour and the adapter follow the new mode.
   */
  public final void setEditing(boolean enabled) {
    if (enabled) {
      binding.editButton.setVisibility(View.GONE);

      binding.backButton.setImageResource(R.drawable.ic_close_24dp);
      if (!viewModel.supportsDrafts()) {
        YoYo.AnimationComposer animation = YoYo.with(Techniques.SlideInUp).duration(200L);
        animation.withListener(new SlideInListener(EditorFragment.this));
        animation.playOn(binding.editorToolbar.root);
      }
      // The bounce decorator is detached only while its state is 0, that is, not in the middle of
      // an overscroll.
      if (scroller != null && ((OverScrollBounceEffectDecoratorBase) scroller).getCurrentState() == 0) {
        ((OverScrollBounceEffectDecoratorBase) scroller).detach();
      }
    } else {

      // While a save is running the edit button stays hidden, so editing cannot restart mid-save.
      if (!viewModel.isSavingInProgress()) {
        binding.editButton.setVisibility(View.VISIBLE);
      }
      scroller = OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, 0);
      binding.backButton.setImageResource(R.drawable.ic_arrow_back_24dp);
      if (!viewModel.supportsDrafts()) {
        YoYo.AnimationComposer animation = YoYo.with(Techniques.SlideOutDown).duration(200L);
        animation.withListener(new EditorTabListener(EditorFragment.this));
        animation.playOn(binding.editorToolbar.root);
      }

      AppUtils.hideKeyboard(requireActivity());

      viewModel.releasePlayer();
      // The model is synced before hasChanges is asked below, so the check sees the latest rows.
      viewModel.syncFromAdapter(adapter);

      // The prompt appears only when this call ends an editing session with unsaved changes and no
      // save is running. Save needs a network and leaves the dialog open while offline; Discard
      // drops the changes.
      if (wasEditing && viewModel.hasChanges(adapter) && !viewModel.isSavingInProgress()) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        InfoDialog.Builder builder = new InfoDialog.Builder();
        builder.message = "Do you want to save changes?";
        builder.positiveText = "Save";
        builder.positiveListener = d -> {
          if (isNetworkAvailable()) {
            viewModel.saveContent(adapter, adapter.getContentJson(), false);
            d.dismiss();
          } else {
            Toast.makeText(requireContext(),
                getResources().getString(R.string.network_problem),
                Toast.LENGTH_SHORT)
                .show();
          }
        };
        builder.cancelable = false;
        builder.negativeText = "Discard";
        builder.negativeListener = d -> {
          viewModel.discardChanges();
          d.dismiss();
        };
        InfoDialog dialog = new InfoDialog();
        dialog.params = builder;
        dialog.setCancelable(builder.cancelable);
        try {
          dialog.show(childFragmentManager, dialog.getTag());
        } catch (Exception ignored) {
          // ignore
        }
      }
    }

    HelperMethodUtil.setViewsVisibility(enabled? View.VISIBLE : View.GONE,
        binding.undoButton,
        binding.redoButton);

    scrollBehavior.show(true);
    // The app bar is shown again, and scroll hiding is active only outside edit mode.
    scrollBehavior.enabled = !enabled;

    int color = getResources().getColor(
        enabled? R.color.Black : R.color.tab_gray);

    tintButtons(enabled, color, binding.undoButton, binding.redoButton);
    adapter.setEditingEnabled(enabled);

    // Written last, so the branch above still reads the previous mode.
    wasEditing = enabled;
  }

  /**
   * This receives player updates. Row 0 is refreshed to show the new seek state. The cancel action
   * stops listening and drops the stored connection.
   */
  @Override public Unit invoke(Pair<String, MediaDescriptionCompat> indexedItem) {
    // Row 0 is the narration header, which is why the refresh uses that position.
    getAudioPlayer().handleAction(indexedItem);

    if (adapter != null) {
      adapter.notifyItemChanged(0);
    }

    // Only the cancel action detaches; other actions keep the connection.
    if (indexedItem.getFirst().equals("com.evrovan.erudirereader.ACTION_CANCEL")) {
      if (viewModel.getPlayerConnection() != null) viewModel.getPlayerConnection().removeListener(this);
      viewModel.setPlayerConnection((ExoMediaPlayerService.PlayerBinder) null);
    }
    return null;
  }

  /**
   * Builds the info body line by line. Word count appears only above 0, and read time only when
   * the plain text is not empty. Panels and grouping appear only for book chapters. The section
   * number is shown from 1, so order 0 gives "# 1 " followed by the title cut to 30 characters.
   * Availability is Free when not monetized, Premium for subscriber-only and Paid otherwise.
   */
  public static void showContentInfo(EditorBaseModel model, FragmentManager manager) {
    InfoDialog.Builder builder = new InfoDialog.Builder();
    builder.title = "Content Info";

    SpannableStringBuilder body = new SpannableStringBuilder();

    // Read time is estimated from the tag-stripped text, not from the raw stored content.
    SpannableStringBuilder contentText =
        SpannableStringBuilder.valueOf(
            ContentTagParser.instance.toPlainText(model.getContent()));

    body.append(AppUtils.bold("Title : ")).append(TextUtils.isEmpty(model.getTitle())? "Untitled content"
        : model.getTitle());

    body.append("\n");

    body.append(AppUtils.bold("Publish Date : "))
        .append(model.isPublish() && model.getPublishDate() != null
            ? DateUtils.getInstanceAt(model.getPublishDate()).formatRelativeTime() : "Not Available");

    body.append("\n");

    body.append(AppUtils.bold("Last Modified : "))
        .append(model.getContentUpdateAt() == null ? "Never"
            : DateUtils.getInstanceAt(model.getContentUpdateAt()).formatRelativeTime());

    int wordCount = model.getContentWordCount();

    if (wordCount > 0) {
      body.append("\n");
      body.append(AppUtils.bold("Word Count : ")).append(HelperMethodUtil.formatNumber((long) wordCount));
    }

    if (!TextUtils.isEmpty(contentText)) {
      body.append("\n");
      body.append(AppUtils.bold("Read Time : "))
          .append(HelperMethodUtil.estimateReadTime(contentText.toString()));
    }

    boolean isBook = model instanceof BooksChaptersModel;

    if (isBook && model.getContentPanelCount() > 0) {
      body.append("\n");
      body.append(AppUtils.bold("Panels : ")).append(String.valueOf(model.getContentPanelCount()));
    }

    if (isBook) {
      BooksChaptersModel section =
          BookRepository.getInstance()
              .getChapter(((BooksChaptersModel) model).getSectionUid());

      if (section != null) {
        body.append("\n");
        body.append(AppUtils.bold("Grouped To : "));

        if (section.isDefaultSection()) {
          body.append("Default section");
        } else {
          body.append("# ".concat(String.valueOf(section.getOrder()+1L))
              .concat(" ").concat(
                  TextUtils.isEmpty(section.getTitle()) ? "--"
                      : HelperMethodUtil.capitalize(
                      StringUtil.truncate(section.getTitle(), 30, "..."))));
        }
      }
    }
    body.append("\n");

    body.append(AppUtils.bold("Availability: "));

    if (!model.isMonetized()) {
      body.append("Free");
    } else {
      if (model.getMonetizationMode() == BaseFirestoreModel.SUBSCRIBER_ONLY) {
        body.append("Premium");
      } else {
        body.append("Paid");
      }
    }

    InfoDialog.Builder.setMessage(builder, body);
    builder.scrollable = true;

    builder.positiveText = "Got it";
    builder.positiveListener = DismissibleDialog::dismiss;
    InfoDialog dialog = DialogFactory.create(builder);
    dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
    try {
      dialog.show(manager, dialog.getTag());
    } catch (Exception ignored) {
      // ignore
    }
  }

  /**
   * Tints with SRC_ATOP and sets the enabled flag on each button; a null array or null entries are
   * skipped.
   */
  public final void tintButtons(boolean enabled, int color, ImageButton... buttons) {
    if (buttons == null) {
      return;
    }
    for (ImageButton button : buttons) {
      if (button == null) {
        continue;
      }
      button.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      button.setEnabled(enabled);
    }
  }

  /**
   * Checks in a fixed order: Clear by title, Edit and Delete by id, then Update, Publish and
   * Content Info by title. Each returns true once handled, and any other item falls through to the
   * host's shouldShowMenu.
   */
  public boolean handleOption(EditorBaseModel model, int postId,
  BottomSheetItemBinder item, Context context) {
    if (item.getTitle().equals(getString(R.string.ClearEditor))) {
      adapter.clearAll();
      return true;
    }

    if (item.getId() == R.id.edit) {
      // The title typed in the rows is copied into the model before the loading state is shown.
      viewModel.getCurrentModel()
          .setTitle(adapter.getContentTitle());
      viewModel.showLoading();
      return true;
    }

    if (item.getId() == R.id.delete) {
      HelperMethodUtil.confirmDelete(getBaseActivity(),
          viewModel.getCurrentModel(),
          new DeleteConfirmListener(this, model));
      return true;
    }

    if (item.getTitle().equals(getString(R.string.Update_Content))) {
      viewModel.saveContent(adapter, adapter.getContentJson(), false);
      return true;
    }

    if (item.getTitle().equals(getString(R.string.Publish_Content))) {

      // Publishing is refused without a title; the error is shown and the item still counts as
      // handled.
      if (TextUtils.isEmpty(viewModel.getCurrentModel().getTitle())) {
        viewModel.showError("Add title before publishing");
        return true;
      }

      FragmentManager childFragmentManager = getChildFragmentManager();
      InfoDialog.Builder builder = new InfoDialog.Builder();
      InfoDialog.Builder.setMessage(builder, new SpannableStringBuilder("You are about to publish ").append(
          AppUtils.bold(StringUtil.truncate(viewModel.getCurrentModel().getTitle(), 50, "..")))
          .append(". This cannot be undone"));
      builder.negativeText = "Cancel";
      builder.negativeListener = DismissibleDialog::dismiss;
      builder.buttonColor = getResources().getColor(R.color.material_green500);
      builder.positiveText = getResources().getString(R.string.Publish);
      builder.positiveListener = d -> {
        d.dismiss();
        // The network is checked when Publish is pressed, not when the dialog opens; the true flag
        // asks saveContent to publish.
        if (!isNetworkAvailable()) {
          viewModel.showError(getResources().getString(R.string.network_problem));
          return;
        }
        viewModel.saveContent(adapter, adapter.getContentJson(), true);
      };
      InfoDialog dialog = DialogFactory.create(builder);
      dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
      try {
        dialog.show(childFragmentManager, dialog.getTag());
      } catch (Exception ignored) {
        // ignore
      }
      return true;
    }

    if (item.getTitle().equals(getResources().getString(R.string.Content_Info))) {
      showContentInfo(viewModel.getCurrentModel(), getChildFragmentManager());
      return true;
    }

    return editorListener.shouldShowMenu();
  }

  /**
   * Only the class name goes into the arguments, and onCreate resolves it against the activity's
   * ViewModelProvider.
   */
  public static EditorFragment create(
  Class<? extends ContentEditorViewModel<?>> vmClass) {
    Bundle args = new Bundle();
    args.putString("viewModelClass", vmClass.getName());
    EditorFragment fragment = new EditorFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /** create under the name ChapterEditorActivity uses. */
  public static EditorFragment newInstance(Class<? extends ContentEditorViewModel<?>> vmClass) {
    return create(vmClass);
  }

  /**
   * Opens a chapter in the chapter editor (ChapterEditorActivity), with its book from the books
   * cache; the activity of the manager's fragments starts it.
   */
  public static void open(BooksChaptersModel chapter, FragmentManager manager) {
    if (chapter == null) return;
    android.app.Activity activity = null;
    for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
      if (fragment.getActivity() != null) {
        activity = fragment.getActivity();
        break;
      }
    }
    if (activity == null) return;
    com.evrovan.erudirereader.paths.library.add_chapters.editor.ChapterEditorActivity.startChapterEditor(activity,
        unnamed.BookUtils.getInstance().getBook(chapter.getContextUid()), chapter);
  }

  /** showContentInfo for a chapter (TrashFragment's Info item). */
  public static void showInfo(BooksChaptersModel chapter, FragmentManager manager) {
    showContentInfo(chapter, manager);
  }

  /**
   * The thumbnail request code sets the model thumbnail and redraws header row 0; every other code
   * goes to the adapter.
   */
  @Override public boolean onMediaSelected(UploadResult mediaItem, int action) {
    if (action == thumbRequestCode) {
      viewModel.getCurrentModel().setThumbnail(mediaItem.uri);
      adapter.notifyItemChanged(0);
      return true;
    }
    return adapter.handleMediaResult(mediaItem, action);
  }

  @Override public boolean onMediaSelectionChanged(List<UploadResult> items, int action) {
    return adapter.handleMediaResults(items, action);
  }

  /**
   * Models without drafts accept any size. Otherwise the limits are inclusive: 900 by 1350 passes,
   * while 901 wide or 1351 tall is refused with a toast.
   */
  @Override public boolean accept(UploadResult item) {
    if (!viewModel.supportsDrafts()) {
      return true; //accept all
    }
    /*limit the media dimensions*/
    if (item.height > 1350 || item.width > 900) {
      Toast.makeText(requireContext(), String.format(Locale.ENGLISH,
          "The media must be less than %s pixel wide and %d pixel long", 900, 1350),
          Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  @Override public void onNarratorChosen(Narrator narrator) {
    // The player is released first, so the previous narration stops before the new narrator is
    // shown in the header row.
    viewModel.releasePlayer();
    viewModel.getCurrentModel().setNarrator(narrator);
    adapter.notifyItemChanged(0, narrator);
  }

  @Override public void onDismiss() {

  }

  /**
   * Returns true when the back press is consumed. Edit mode is left first; while a save runs, a
   * dialog lets the user finish the activity anyway. Otherwise false lets the host handle back.
   */
  @Override public boolean handleBack() {

    if (adapter.isEditingEnabled()) {
      setEditing(false);
      return true;
    }

    if (viewModel.isSavingInProgress()) {
      FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
      InfoDialog.Builder builder = new InfoDialog.Builder();
      builder.title = "Exit?";
      InfoDialog.Builder.setMessage(builder, "Pending save in progress");
      builder.negativeText = "Dismiss";
      builder.negativeListener = DismissibleDialog::dismiss;
      builder.positiveText = "Exit";
      builder.positiveListener = d -> requireActivity().finish();
      InfoDialog dialog = DialogFactory.create(builder);
      dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
      try {
        dialog.show(supportFragmentManager, dialog.getTag());
      } catch (Exception ignored) {
        // ignore
      }

      return true;
    }

    return false;
  }
}
