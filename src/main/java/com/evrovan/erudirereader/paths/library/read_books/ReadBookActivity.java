/*
 * Hosts book reading with one ReadBookHostFragment, an audio player bar and a binding to
 * ExoMediaPlayerService. ReadLibraryViewModel drives it through events that finish the screen,
 * show an access restriction, start playback or open a preview. Back presses and activity results
 * are forwarded to the host fragment, and player actions arrive through invoke. The static helpers
 * build bundles that start nests under "bundle_extra", and onCreate passes that bundle to the host
 * fragment.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import androidx.fragment.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.audioplayer.AudioPlayerController;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.ActivityContentRespondListener;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import kotlin.jvm.functions.Function1;
import androidx.databinding.DataBindingUtil;
import kotlin.Pair;
import unnamed.InfoDialog;
import unnamed.PreferenceStore;
import unnamed.PreviewRequest;
import unnamed.BaseLibraryBinding;
import unnamed.ReadContentMenuFragment;
import unnamed.StringUtils2;
import unnamed.ReadBookHostFragment;
import unnamed.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;

public class ReadBookActivity extends BaseActivity implements Function1<Pair<String, MediaDescriptionCompat>, Unit>, ActivityContentRespondListener{

    public ReadLibraryViewModel viewModel;
    public AudioPlayerController audioPlayerController;
    /**
     * On connect, the binder is stored in the view model and this activity registers as its
     * listener. On disconnect, the reference is cleared so onResume or the next share event binds
     * again.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder) service;
            viewModel.setMediaPlayer(binder);
            binder.addListener(ReadBookActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            viewModel.setMediaPlayer(null);
        }
    };

    /**
     * Stores the book id as a string under BOOK_EXTRA, the same key that createBookBundle uses for
     * a parcelable book.
     */
    public static Bundle createBookExtra(String book){
        return StringUtils2.bundleOf("BOOK_EXTRA", book);
    }

    public static Bundle createChapterExtra(String chapter){
        return StringUtils2.bundleOf("BOOK_CHAPTER_EXTRA", chapter);
    }

    @Override
    public boolean canHandledResponding() {
        return true;
    }

    @Override
    public Unit invoke(Pair<String, MediaDescriptionCompat> value) {
        // The controller handles the action first, and then the view model reloads to reflect the
        // new player state.
        getAudioPlayer().handleAction(value);
        viewModel.triggerReload();
        // After a cancel action the page stops listening and the player reference is cleared, so
        // the next start rebinds the service.
        if(value.getFirst().equals("com.evrovan.erudirereader.ACTION_CANCEL")) {
            if(viewModel.getMediaPlayer() != null)
                viewModel.getMediaPlayer().removeListener(this);
            viewModel.setMediaPlayer(null);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = findFragmentByTag(ReadBookHostFragment.class.getName());
        if(fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = findFragmentByTag(ReadBookHostFragment.class.getName());
        // The activity finishes only when the host fragment exists and does not consume the back
        // press, so nothing happens if the fragment is missing.
        if(fragment != null && !fragment.handleBack())
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ReadLibraryViewModel.class);
        // The fragment is added before setContentView. Its tag is ReadBookHostFragment's class name,
        // which is the tag that onActivityResult and onBackPressed look up.
        addFragment(ReadBookHostFragment.newInstance(getIntent().getBundleExtra("bundle_extra")), R.id.container);
        BaseLibraryBinding binding = DataBindingUtil.setContentView(this, R.layout.readbook_activity);
        // The player is read through a supplier, so the controller always sees the binder
        // currently held by the view model, including null.
        audioPlayerController = new AudioPlayerController(this, binding.audioLayout, () -> viewModel.getMediaPlayer());
        audioPlayerController.onCancelComplete = () -> {
            // After a cancel, and only when the next chapter has a narrator and the view model
            // targets ReadBookFragment, the next chapter opens at once. Its service intent is
            // started 2000 ms later on a Handler for the current thread's looper.
            if(viewModel.getNextChapter() != null && viewModel.getNextChapter().getNarrator() != null && viewModel.getNavigationTarget().equals(ReadBookFragment.class)){
                Intent intent = viewModel.buildShareIntent(viewModel.getNextChapter(), this);
                new Handler().postDelayed(() -> {
                    startService(intent);
                    // The service is bound only when no binder is held, which is the case after
                    // invoke clears it on cancel.
                    if(viewModel.getMediaPlayer() == null)
                        bindService(intent, serviceConnection, BIND_IMPORTANT);
                }, 2000L);
                viewModel.openChapter(viewModel.getNextChapter());
            }
            return null;
        };
        audioPlayerController.visibilityListener = (b, b2) -> {
            viewModel.setLoadingDialog(b, b2);
            return null;
        };
        viewModel.getFinishEvent().observe(this, event -> {
            // Any non-null finish event closes the activity, with no check of a handled flag.
            if (event != null) finish();
        });

        viewModel.getAccessDeniedEvent().observe(this, event -> {
            if(!event.handled && event.getContent()){
                FragmentManager manager = getSupportFragmentManager();
                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                builder.title = "Restriction";
                InfoDialog.InfoDialogBuilder.setMessage(builder, "This contain adult contents. To access this book change restriction mode in settings");
                InfoDialog.PromoButtonListener listener = dialog -> dialog.dismiss();
                builder.positiveText = "Dismiss";
                builder.positiveListener = listener;
                // The positive button only dismisses, and the dismiss listener then finishes the
                // activity, so every way of closing the dialog leaves the restricted book.
                builder.dismissListener = dialog1 -> finish();

                InfoDialog dialog = StringUtils2.buildDialog(builder);
                dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                // A failing show is swallowed, so no dialog appears and the activity stays open.
                try{
                    dialog.show(manager, dialog.getTag());
                }catch (Exception ignored){}
            }
        });

        viewModel.getShareIntentEvent().observe(this, intentEvent -> {
            if(!intentEvent.handled){
                Intent intent = intentEvent.getContent();
                startService(intent);
                if(viewModel.getMediaPlayer() == null)
                    bindService(intent, serviceConnection, BIND_IMPORTANT);
            }
        });

        viewModel.getPreviewEvent().observe(this, event -> {
            if(!event.handled){
                PreviewRequest request = event.getContent();
                // The preview uses the request's model and falls back to the book when no model is
                // set.
                BaseFirestoreModel model = request.model == null ? request.book : request.model;
                PreviewActivity.start(this, model.getUid(), "Books", request.title, "skipToken", true);
                // The reader closes once the preview activity is started.
                finish();
            }
        });
        applyBrightnessSettings();
    }

    @Override
    public void onDestroy() {
        // Both steps share one try, and unbindService throws IllegalArgumentException when the
        // connection was never bound, so that case is ignored.
        try{
            if(viewModel.getMediaPlayer() != null)
                viewModel.getMediaPlayer().removeListener(this);
            unbindService(serviceConnection);
        }catch(Exception ignored){
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service is bound again on resume when it is running but no binder is held, for
        // example after a cancel cleared the reference.
        if(ExoMediaPlayerService.running && viewModel.getMediaPlayer() == null)
            bindService(new Intent(this, ExoMediaPlayerService.class), serviceConnection, BIND_IMPORTANT);
    }

    public AudioPlayerController getAudioPlayer() {
        return audioPlayerController;
    }

    public void applyBrightnessSettings(){
        // Missing preferences default to auto off, system off and an app brightness of 20.
        boolean auto = PreferenceStore.get(this).preferences.getBoolean("AUTO_BRIGHTNESS", false);
        boolean system = PreferenceStore.get(this).preferences.getBoolean("SYSTEM_BRIGHTNESS", false);
        int progress = PreferenceStore.get(this).preferences.getInt("APP_BRIGHTNESS", 20);

        // Auto brightness turns on the system's automatic mode only with write-settings
        // permission. System brightness alone copies the system value into the window. With
        // neither set, the window uses the saved value, for example 20 by default.
        if(auto && ReadContentMenuFragment.canWriteSettings(this)){
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }

        if(system && !auto){
            int brightness = ReadContentMenuFragment.getSystemBrightness(this);
            ReadContentMenuFragment.setWindowBrightness(this, brightness);
        }

        if(!auto && !system){
            ReadContentMenuFragment.setWindowBrightness(this, progress);
        }
    }

    @Override
    public void dispatchConnectivityChanged(boolean isConnected) {
        // A reload is retried only when the connection state is 0, while the last read time is
        // saved on every reconnect.
        if(isConnected && viewModel.getConnectionState() == 0)
            viewModel.retryLoad();
        if(isConnected)
            viewModel.saveLastReadTime();
    }

    public static Bundle createBookBundle(BooksModel book){
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOOK_EXTRA", book);
        return bundle;
    }

    /** createBookBundle under the name the book's review screen uses. */
    public static Bundle createBooksBundle(BooksModel book){
        return createBookBundle(book);
    }

    /**
     * The responds parcelable is added only when it is given.
     */
    public static Bundle createChapterBundle(String chapter, RespondData responds){
        Bundle bundle = StringUtils2.bundleOf("BOOK_CHAPTER_EXTRA", chapter);
        if(responds != null)
            bundle.putParcelable("responds", responds);
        return bundle;
    }

    public static Bundle createAnswersBundle(String chapter, String answers){
        Bundle bundle = new Bundle();
        bundle.putString("BOOK_CHAPTER_EXTRA", chapter);
        bundle.putString("ANSWERS_EXTRA", answers);
        return bundle;
    }

    /** createAnswersBundle under the name deep links use. */
    public static Bundle createChapterAnswersBundle(String chapter, String answers){
        return createAnswersBundle(chapter, answers);
    }

    /** createChapterModelBundle under the name deep link rows use. */
    public static Bundle createChapterBundle(BooksChaptersModel chapter){
        return createChapterModelBundle(chapter);
    }

    /**
     * Only the chapter's uid is stored, under the same key as the string-based chapter helpers.
     */
    public static Bundle createChapterModelBundle(BooksChaptersModel chapter){
        Bundle bundle = new Bundle();
        bundle.putString("BOOK_CHAPTER_EXTRA", chapter.getUid());
        return bundle;
    }

    /**
     * The bundle is nested under "bundle_extra", which onCreate reads back to build the host
     * fragment.
     */
    public static void start(Bundle bundle, Context context){
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra("bundle_extra", bundle);
        BaseActivity.launchIntent(intent, HelperMethodUtil.findActivity(context));
    }
}
