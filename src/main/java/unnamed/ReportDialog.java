package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.report.ReportModel;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The sheet that reports a piece of content (a post, a question, a comment, an insight, a book, a
 * slide or a user) as breaking a rule. The chosen reason is saved as a {@link ReportModel} in the
 * UserReports collection. The account reasons (hacked, scam) are offered only for a user.
 */
public class ReportDialog extends AppDialogFragment {

    public static final String UID = "report_uid";
    public static final String COLLECTION = "report_collection";
    public static final String USER_UID = "report_user_uid";
    public static final String TITLE = "report_title";
    public static final String METADATA = "report_metadata";

    public ReportDialogBinding binding;

    /** buildArguments under the names the reader's menu and content use. */
    public static Bundle createArguments(BaseFirestoreModel model) {
        return buildArguments(model);
    }

    public static Bundle toBundle(BaseFirestoreModel model) {
        return buildArguments(model);
    }

    /**
     * The arguments that tell the sheet what is reported.
     */
    public static Bundle buildArguments(BaseFirestoreModel model) {
        Bundle bundle = new Bundle();
        bundle.putString(UID, model.getUid());
        bundle.putString(COLLECTION, model.getCollection());
        bundle.putString(USER_UID, model.getUserUid());
        bundle.putString(TITLE, model.getTitle());
        return bundle;
    }

    public static ReportDialog newInstance(BaseFirestoreModel model) {
        ReportDialog dialog = new ReportDialog();
        dialog.setArguments(buildArguments(model));
        return dialog;
    }

    /**
     * The metadata says which part of the content is reported (for example the uri of one slide).
     */
    public static ReportDialog newInstance(BaseFirestoreModel model, Map<String, Object> metadata) {
        ReportDialog dialog = newInstance(model);
        if (metadata != null) dialog.requireArguments().putSerializable(METADATA, new HashMap<>(metadata));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.report_dialog_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isUser = "Users".equals(requireArguments().getString(COLLECTION));
        binding.title.setText(R.string.report);
        binding.description.setText(requireArguments().getString(TITLE));
        binding.report0Title.setText(R.string.report_copyright);
        binding.report1Title.setText(R.string.report_hacked_account);
        binding.report2Title.setText(R.string.report_scam_account);
        binding.report3Title.setText(R.string.report_guideline);
        binding.report4Title.setText(R.string.report_other);
        binding.report.setText(R.string.report);
        binding.copyRightView.setVisibility(isUser ? View.GONE : View.VISIBLE);
        binding.accountType1.setVisibility(isUser ? View.VISIBLE : View.GONE);
        binding.accountType2.setVisibility(isUser ? View.VISIBLE : View.GONE);
        RadioButton[] options = {binding.report0, binding.report1, binding.report2, binding.report3, binding.report4};
        for (RadioButton option : options) {
            option.setOnClickListener(v -> {
                for (RadioButton other : options) other.setChecked(other == v);
            });
        }
        binding.report.setOnClickListener(v -> submit());
        binding.confirm.setOnClickListener(v -> submit());
    }

    /**
     * The reason of the checked option; -1 (none of the listed reasons) for the last one. Nothing
     * is sent before an option is checked.
     */
    public final void submit() {
        int violationType;
        if (binding.report0.isChecked()) violationType = ReportModel.COPYRIGHT_VIOLATION;
        else if (binding.report1.isChecked()) violationType = ReportModel.HACK_ACCOUNT_VIOLATION;
        else if (binding.report2.isChecked()) violationType = ReportModel.SCAM_ACCOUNT_VIOLATION;
        else if (binding.report3.isChecked()) violationType = ReportModel.GUIDELINE_VIOLATION;
        else if (binding.report4.isChecked()) violationType = -1;
        else {
            Toast.makeText(requireContext(), R.string.report_choose_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle arguments = requireArguments();
        ReportModel report = new ReportModel(arguments.getString(COLLECTION), arguments.getString(UID));
        report.setViolationType(violationType);
        report.setReportedUser(arguments.getString(USER_UID));
        report.setDescription(arguments.getString(TITLE));
        Serializable metadata = arguments.getSerializable(METADATA);
        if (metadata instanceof Map) report.setMetadata((Map<String, Object>) metadata);
        FirebaseFirestore.getInstance().collection("UserReports").document(report.getUid()).set(report);
        Toast.makeText(requireContext(), R.string.report_sent, Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
