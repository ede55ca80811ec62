/*
 * The dialog inflates reward_dialog_layout through data binding in onCreateView. onViewCreated
 * then fills the title, subtitle and icon from the arguments, and makes the OK button dismiss the
 * dialog. The binding field must be set in onCreateView before onViewCreated reads it, so this
 * order of lifecycle calls is needed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evrovan.erudirereader.R;

/**
 * Tells the reader of a granted reward: the arguments hold its "title", "subtitle" and "icon"
 * (a drawable id), as RewardService.showRewardDialog sets them.
 */
public class RewardDialog extends BaseDialogFragment {
    public RewardDialogLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.reward_dialog_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the dialog was shown without arguments.
        Bundle args = requireArguments();
        binding.title.setText(args.getString("title"));
        binding.subtitle.setText(args.getString("subtitle"));
        // An icon missing from the arguments reads as 0.
        binding.icon.setImageResource(args.getInt("icon"));
        binding.okButton.setOnClickListener(v -> dismiss());
    }
}
