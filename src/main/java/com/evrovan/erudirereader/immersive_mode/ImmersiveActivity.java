/*
 * Full-screen reading screen for one ImmersiveModeItem. The static start method passes the item
 * under the "content" extra, and onCreate reads it back, requires it, hides the system bars and
 * hosts an ImmersiveModeFragment in the container. onCreate also registers ImmersiveActivity$1,
 * which shows and hides the helper and starts and stops reading-time tracking as the lifecycle
 * moves. Both the AccumulativeReading tracker and the ImmersiveHelper are created lazily and kept
 * in fields that the observer reaches through the public methods.
 */
package com.evrovan.erudirereader.immersive_mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ImmersiveModeItem;
import com.evrovan.erudirereader.users.utils.AccumulativeReading;

import unnamed.ImmersiveHelper;
import unnamed.ImmersiveModeFragment;
import unnamed.Preconditions;

public class ImmersiveActivity extends BaseActivity {
    public AccumulativeReading accumulativeReading;
    public ImmersiveModeFragment immersiveFragment;
    public ImmersiveHelper helper;

    /**
     * The item is cast to Parcelable so onCreate can read it back with getParcelableExtra under
     * the same "content" key.
     */
    public static void start(Context context, ImmersiveModeItem immersiveModeItem) {
        Intent intent = new Intent(context, ImmersiveActivity.class);
        intent.putExtra("content", (Parcelable) immersiveModeItem);
        context.startActivity(intent);
    }

    @Override 
    public void onBackPressed() {
        // The fragment handles back first, then the default back press runs, and finish is called
        // explicitly afterwards.
        this.immersiveFragment.handleBack();
        super.onBackPressed();
        finish();
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sticky immersive plus fullscreen and hide-navigation remove both system bars. The layout
        // flags lay content out as if the bars were hidden, so it does not shift when the bars
        // reappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.fragment_holder_layout);
        View container = findViewById(R.id.container);
        container.setBackgroundColor(getResources().getColor(R.color.editorBackgroundColor));
        ImmersiveModeItem immersiveModeItem = (ImmersiveModeItem) getIntent().getParcelableExtra("content");
        // Launching without the "content" extra fails here, before any fragment is created or
        // added.
        Preconditions.requireNonNull(immersiveModeItem);
        this.immersiveFragment = ImmersiveModeFragment.newInstance(immersiveModeItem);
        addFragment(this.immersiveFragment, container.getId());
        // registers the lifecycle callbacks that drive the helper and the reading timer
        getLifecycle().addObserver(new ImmersiveActivity$1(this));
        getAccumulativeReading().startTimer(this);
    }

    /**
     * The tracker is built on first use and the same instance is reused, so the observer's start
     * and stop calls act on the tracker started in onCreate.
     */
    public AccumulativeReading getAccumulativeReading() {
        if (this.accumulativeReading == null) {
            this.accumulativeReading = new AccumulativeReading(null);
        }
        return this.accumulativeReading;
    }

    /**
     * Releases the helper only when one has been created.
     */
    public void releaseHelper() {
        ImmersiveHelper helper = this.helper;
        if (helper != null) {
            helper.release();
        }
    }

    public void showHelper() {
        // The first show constructs the helper with true, and later shows only make the existing
        // helper visible again.
        if (this.helper == null) {
            this.helper = new ImmersiveHelper(this, true);
        } else {
            this.helper.setVisible(true);
        }
    }

    /**
     * Before the first show the helper is null, and hiding does nothing.
     */
    public void hideHelper() {
        ImmersiveHelper helper = this.helper;
        if (helper != null) {
            helper.setVisible(false);
        }
    }
}
