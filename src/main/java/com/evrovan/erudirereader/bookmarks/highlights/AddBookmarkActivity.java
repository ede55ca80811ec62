/*
 * Shows a BookmarkFragment for one Highlight and closes once the fragment's view model reports it
 * is done. The highlight is passed as a sticky EventBus event, not an Intent extra: start posts
 * it, and onCreate reads it when it first builds the fragment. After that the activity only
 * watches the view model. It finishes on a true finished event or a non-null result event, and the
 * caller gets the outcome under request code 5642.
 */
package com.evrovan.erudirereader.bookmarks.highlights;

import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

import unnamed.BookmarkFragment;
import unnamed.HostActivity;
import org.greenrobot.eventbus.EventBus;

public class AddBookmarkActivity extends BaseActivity {

    /**
     * The highlight must be posted before launch, because onCreate reads it with getStickyEvent.
     * If no Highlight was posted, newInstance receives null.
     */
    public static void start(HostActivity activity, Highlight highlight) {
        EventBus.getDefault().postSticky(highlight);

        Intent intent = new Intent(activity, AddBookmarkActivity.class);
        activity.startActivityForResult(intent, 5642);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);

        // After recreation the fragment manager restores the fragment in R.id.container, so it is
        // reused and addFragment runs only on a fresh start.
        final BookmarkFragment existing =
                (BookmarkFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        final BookmarkFragment fragment = existing != null ? existing
                : BookmarkFragment.newInstance(EventBus.getDefault().getStickyEvent(Highlight.class));
        if (existing == null) addFragment(fragment, R.id.container);

        // This LiveData emits null when the fragment's view is destroyed and a new owner when the
        // view is rebuilt. The observers below are therefore attached again for each view and die
        // with it.
        fragment.getViewLifecycleOwnerLiveData().observe(this, lifecycleOwner -> {
            if (lifecycleOwner != null) {
                final BookmarkFragment bookmarkFragment =
                        (BookmarkFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.container);

                if (bookmarkFragment != null) {
                    bookmarkFragment.getViewModel()
                            .getFinishedEvent()
                            .observe(bookmarkFragment.getViewLifecycleOwner(),
                                    booleanEvent -> {
                                        if (!booleanEvent.hasBeenHandled() &&
                                                booleanEvent.peekContent()) finish();
                                    });

                    bookmarkFragment.getViewModel()
                            .getResultEvent()
                            .observe(bookmarkFragment.getViewLifecycleOwner(),
                                    stringEvent -> {
                                        if (!stringEvent.hasBeenHandled() &&
                                                stringEvent.peekContent() != null) finish();
                                    });
                }
            }
        });
    }

}
