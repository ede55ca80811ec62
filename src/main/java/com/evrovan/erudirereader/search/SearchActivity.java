/*
 * Shows one search page in a FrameLayout built in code; the SearcherConfig given to start travels
 * as a Parcelable extra. The container's view id is generated at runtime and kept in the saved
 * instance state, so a recreated activity uses the same id.
 */
package com.evrovan.erudirereader.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import unnamed.PresenterFactory;

/**
 * The search screen opened on its own (a genre's "browse" button): it shows the search page
 * (PresenterFactory) for the SearcherConfig it was started with.
 */
public class SearchActivity extends BaseActivity {
    public static final String CONFIG_EXTRA = "searcher_config";
    private static final String CONTAINER_ID_STATE = "container_id";

    private int containerId;

    public static void start(SearcherConfig config, BaseActivity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(CONFIG_EXTRA, config);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fragment restored after recreation is attached to the container id it had before, so
        // the saved id must be reused; a fresh id would leave it without its view.
        containerId = savedInstanceState != null && savedInstanceState.containsKey(CONTAINER_ID_STATE)
                ? savedInstanceState.getInt(CONTAINER_ID_STATE)
                : android.view.View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        // On recreation the fragment manager restores the existing page, so adding one again would
        // stack a second page.
        if (savedInstanceState == null) {
            SearcherConfig config = getIntent().getParcelableExtra(CONFIG_EXTRA);
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), PresenterFactory.create(config))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore above.
        outState.putInt(CONTAINER_ID_STATE, containerId);
    }
}
