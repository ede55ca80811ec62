/*
 * Shows CreateInsightFragment for a topic passed under "INSIGHT_EXTRA" and finishes when the
 * fragment's view model reports a save or a close. The view model is reached through the fragment,
 * so the activity waits for each new view lifecycle owner of the fragment. It subscribes when that
 * view lifecycle reaches onCreate. Saving a new insight continues into InsightEditorActivity.
 * Saving an existing one returns the model to the caller of launchForResult.
 */
package com.evrovan.erudirereader.paths.insight.add_insight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;

import unnamed.CreateInsightFragment;
import unnamed.InsightEditorViewModel;
import unnamed.DefaultObserver;
import androidx.lifecycle.LifecycleOwner;

public class CreateInsightActivity extends BaseActivity  {

    /**
     * Request code 5642 is the code InsightEditorActivity.onActivityResult checks before applying
     * the returned topic.
     */
    public static void launchForResult(Activity activity, TopicsModel topicsModel) {
        Intent intent = new Intent(activity, CreateInsightActivity.class);
        intent.putExtra("INSIGHT_EXTRA", topicsModel);
        activity.startActivityForResult(intent, 5642);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);

        // Passes the parcelable topic straight through; it is null when the intent carries no
        // extra.
        CreateInsightFragment createInsightFragment = CreateInsightFragment.newInstance(this,getIntent().getParcelableExtra("INSIGHT_EXTRA"));
        addFragment(createInsightFragment, R.id.container);

        // This LiveData emits a new owner each time the fragment's view is created and emits null
        // when the view is destroyed, which is why null is skipped.
        createInsightFragment.getViewLifecycleOwnerLiveData()
                .observe(this, (viewLifecycleOwner -> {
                    if ( viewLifecycleOwner != null )
                        viewLifecycleOwner.getLifecycle().addObserver(new DefaultObserver() {
                            @Override
                            public void onCreate(@NonNull LifecycleOwner owner) {
                                // Looks the fragment up in the container rather than using the
                                // captured local, so whatever instance the manager now holds is
                                // used.
                                CreateInsightFragment fragment = (CreateInsightFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                                if (fragment != null) {
                                    InsightEditorViewModel viewModel = fragment.getViewModel();
                                    fragment.getViewModel()
                                            .getSaveResult()
                                            .observe(fragment.getViewLifecycleOwner(), event -> {
                                                // Skips events whose handled flag is already set,
                                                // for example a value replayed to a newly attached
                                                // observer.
                                                if (!event.handled) {
                                                    TopicsModel model = event.getContent();
                                                    // A new insight opens the editor. An existing one
                                                    // returns RESULT_OK with the model, plus an
                                                    // "imageChanged" flag taken from isTitleChanged.
                                                    if (viewModel.isNewInsight())
                                                        InsightEditorActivity.launch(model,CreateInsightActivity.this);
                                                    else {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("INSIGHT_EXTRA",model);
                                                        intent.putExtra("imageChanged",viewModel.isTitleChanged());
                                                        setResult(RESULT_OK,intent);
                                                    }
                                                    // Finishes in both branches, so this screen never
                                                    // stays open after a save.
                                                    CreateInsightActivity.this.finish();
                                                }
                                            });

                                    viewModel.getCloseEvent()
                                            .observe(fragment.getViewLifecycleOwner(), event -> {
                                                // Finishes only when the close event carries true.
                                                if (!event.handled && event.getContent()) {
                                                    CreateInsightActivity.this.finish();
                                                }
                                            });
                                }
                            }
                        });
                }));




    }


}
