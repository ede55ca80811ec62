package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Tells that a newer version is out (MainActivity, from Remote Config's app_version_code) and
 * opens the store page. A critical update ("critical" argument) can't be put off or dismissed.
 */
public class UpdateDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_app_update_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean critical = requireArguments().getBoolean("critical");
        setCancelable(!critical);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.update_title);
        ((TextView) view.findViewById(R.id.message)).setText(critical ? R.string.update_message_critical : R.string.update_message);
        View later = view.findViewById(R.id.later);
        later.setVisibility(critical ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.update).setOnClickListener(v -> HelperMethodUtil.openPlayStore(v.getContext()));
    }
}
