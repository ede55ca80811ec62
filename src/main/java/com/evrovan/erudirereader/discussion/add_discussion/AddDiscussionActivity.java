/*
 * Hosts the question-creation fragment for a caller that waits for a result. start launches it for
 * result and passes the question under the QA_EXTRA key. onCreate adds the fragment once, and
 * after the fragment's view exists, it listens for the fragment's submit event. An unhandled
 * submit event goes back to the caller under the same QA_EXTRA key with RESULT_OK, and the
 * activity then finishes.
 */
package com.evrovan.erudirereader.discussion.add_discussion;

import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

import unnamed.CreateQuestionFragment;
import android.app.Activity;

public class AddDiscussionActivity extends BaseActivity  {
    public static void start(Activity context, QuestionModel bundle) {
        Intent intent = new Intent(context, AddDiscussionActivity.class);
        intent.putExtra("QA_EXTRA", bundle);
        // The caller receives the result through onActivityResult under request code 5642.
        context.startActivityForResult(intent, 5642);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);
        CreateQuestionFragment fragment = (CreateQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on a fresh start.
        if (fragment == null) {
            fragment = CreateQuestionFragment.newInstance((QuestionModel) getIntent().getParcelableExtra("QA_EXTRA"), true);
            addFragment(fragment, R.id.container);
        }

        fragment.getViewLifecycleOwnerLiveData().observe(this, lifecycleOwner -> {
            if (lifecycleOwner != null) {
              CreateQuestionFragment createQuestionFragment = (CreateQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                if (createQuestionFragment != null) {
                    // Tying this observer to the fragment's view lifecycle removes it when the
                    // view is destroyed, so each new view gets its own observer.
                    createQuestionFragment.getViewModel().getSubmitEventLiveData().observe(createQuestionFragment.getViewLifecycleOwner(), event -> {
                        // LiveData redelivers the last value to a new observer; skipping handled
                        // events stops an old submit from finishing the activity again.
                        if (event.handled) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("QA_EXTRA", event.getContentIfNotHandled());
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            }
        });
    }
}
