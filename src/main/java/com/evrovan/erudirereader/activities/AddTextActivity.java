/*
 * Shows a one-field text editor. Its title, starting value and maximum length come from launch
 * extras. The entered text goes back through the default EventBus rather than an activity result.
 * launch packs the extras, and onCreate reads them, caps the input with a length filter and keeps
 * a live "count/limit" counter. The confirm button posts an AddTextPayload with the text, the
 * caller's identifier and the clazz string, so subscribers can tell which request it answers.
 */
package com.evrovan.erudirereader.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import org.greenrobot.eventbus.EventBus;
import unnamed.TextActivityBinding;
import androidx.databinding.DataBindingUtil;

public class AddTextActivity extends BaseActivity {


    /**
     * Fallback limit used when the intent has no length extra, so a launch without that extra caps
     * input at 1024 characters.
     */
    public int maxLength = 1024;

    public static void launch(Context context, String title, String identifier, String value,
                              int length, Class<?> clazz) {

        Intent intent = new Intent(context, AddTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("identifier", identifier);
        intent.putExtra(getLengthExtraKey(), length);

        if (value != null)
            intent.putExtra(Constant.Value, value);
        // Class.toString() gives "class " or "interface " followed by the full name, so a
        // subscriber comparing this field must build the same form.
        intent.putExtra("clazz", clazz.toString());
        context.startActivity(intent);
    }


    public static String getLengthExtraKey() {
        return "length";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.text_activity);

        binding.titleView.setText(getIntent().getStringExtra("title"));
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setImageResource(R.drawable.ic_check_black_24dp);

        binding.closeButton.setOnClickListener((v) -> finish());


        binding.actionButton.setOnClickListener(v -> {
            // The keyboard is hidden before the payload is posted and the screen finishes.
            HelperMethodUtil.hideKeyboard(this);
            EventBus.getDefault().post(
                    new AddTextPayload(binding.inputView.getText().toString(),
                            getIntent().getStringExtra("identifier"),
                            getIntent().getStringExtra("clazz")));
            finish();
        });


        binding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText at the end of onCreate, so the
                // counter is filled in as soon as the screen opens; 12 characters with a length
                // extra of 280 show "12/280".
                int size = binding.inputView.getText().length();
                String res = size + "/" +
                        getIntent().getIntExtra(AddTextActivity.getLengthExtraKey(), maxLength);
                binding.counterView.setText(res);
            }
        });


        // The filter is installed before the initial setText, so a starting value longer than the
        // limit is cut to that limit.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(
                getIntent().getIntExtra(getLengthExtraKey(), maxLength));
        binding.inputView.setFilters(FilterArray);
        binding.inputView.setText(getIntent().getStringExtra(Constant.Value));

    }


    public static class AddTextPayload {
        /**
         * title holds the entered text, not the screen title passed to launch.
         */
        public String title, identifier, clazz;

        public AddTextPayload(String text, String identifier, String clazz) {
            this.title = text;
            this.identifier = identifier;
            this.clazz = clazz;
        }
    }
}
