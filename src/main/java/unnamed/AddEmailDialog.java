package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Asks an account that has no email (a guest or a Facebook account) for one, and puts it on the
 * account; the payment screens need it.
 */
public class AddEmailDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_email_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText email = view.findViewById(R.id.email);
        view.findViewById(R.id.save).setOnClickListener(v -> {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                dismiss();
                return;
            }
            user.updateEmail(email.getText().toString())
                    .addOnSuccessListener(ignored -> dismiss())
                    .addOnFailureListener(e -> Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show());
        });
    }
}
