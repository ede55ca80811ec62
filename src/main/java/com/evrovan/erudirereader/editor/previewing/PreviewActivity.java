package com.evrovan.erudirereader.editor.previewing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.audioplayer.AudioPlayerController;
import com.evrovan.erudirereader.base.BaseActivity;

import unnamed.BottomSheetHost;
import unnamed.UserProfileViewModel;

/**
 * The preview of a book or an insight opened from a shared preview link or a paywall: the content
 * list and its comment sheet (BottomSheetHost) over the preview view model. The extras name the
 * content (uid, type "Books" or "Insights"), its title, and the link token that grants the
 * preview.
 */
public class PreviewActivity extends BaseActivity {
    public UserProfileViewModel viewModel;
    public AudioPlayerController audioPlayerController;

    public static Intent createIntent(Context context, String uid, String type, String title, String token) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        return intent;
    }

    /** fromContent: opened from the content itself (its reader or detail screen). */
    public static void start(Activity activity, String uid, String type, String title, String token, boolean fromContent) {
        Intent intent = createIntent(activity, uid, type, title, token);
        intent.putExtra("fromContent", fromContent);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        setContentView(R.layout.fragment_holder_layout);
        if (savedInstanceState == null) addFragment(new BottomSheetHost(), R.id.container);
    }

    /** The narration player of the previewed content, once the content has one; else null. */
    public AudioPlayerController getAudioPlayerController() {
        return audioPlayerController;
    }

    /** What a preview list row reads: the screen that holds the list. */
    public static class PreviewAdapter {
        public final PreviewActivity activity;

        public PreviewAdapter(PreviewActivity activity) {
            this.activity = activity;
        }
    }
}
