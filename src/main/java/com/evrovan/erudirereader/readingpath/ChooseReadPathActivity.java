package com.evrovan.erudirereader.readingpath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;

import unnamed.ChooseReadPathFragment;

/**
 * The screen where a user chooses the read paths (books, insights) the Paths tab shows; the main
 * screen opens it for a user who has chosen none.
 */
public class ChooseReadPathActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChooseReadPathActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);
        if (savedInstanceState == null) addFragment(new ChooseReadPathFragment(), R.id.container);
    }
}
