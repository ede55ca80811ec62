package unnamed;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Listens to the user's latest notifications. The first answer is what the list already loads;
 * after it, an unread notification that arrives marks the panel unread and loads the list again.
 */
public class NotificationSnapshotListener implements EventListener<QuerySnapshot> {
    public final NotificationViewModel viewModel;
    public boolean firstSnapshot = true;

    public NotificationSnapshotListener(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null || snapshot == null) return;
        if (firstSnapshot) {
            firstSnapshot = false;
            return;
        }
        for (DocumentChange change : snapshot.getDocumentChanges()) {
            if (change.getType() == DocumentChange.Type.ADDED
                    && !Boolean.TRUE.equals(change.getDocument().getBoolean("read"))) {
                viewModel.unreadState.setValue(true);
                viewModel.loadNotifications(true, false);
                return;
            }
        }
    }
}
