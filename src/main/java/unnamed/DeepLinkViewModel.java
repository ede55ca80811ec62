/*
 * Turns an incoming intent into a link Uri and publishes progress through three observable values:
 * loading, failed and linkData. handleIntent keeps only the first intent and sets loading.
 * resolveLink then takes a Uri built from JSON, a shareLink extra or the intent's data, and
 * resolves it remotely through ShareLinkRepository when needed. Once a Uri is delivered, the
 * resolved flag makes later success or failure callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import org.json.JSONObject;

public class DeepLinkViewModel extends ViewModelBase {
    public SettableLiveData<Uri> linkData = new SettableLiveData<>();
    public SettableLiveData<Boolean> loading = new SettableLiveData<>();
    public SettableLiveData<Boolean> failed = new SettableLiveData<>();
    public Intent intent;
    public boolean resolved;

    /**
     * Later intents are ignored while one is held, so a repeated delivery does not restart
     * loading.
     */
    public void handleIntent(Intent intent) {
        if (getIntent() == null) {
            setIntent(intent);
            this.loading.set(true);
        }
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public LiveData<Uri> getLinkData() {
        return this.linkData;
    }

    public LiveData<Boolean> getFailed() {
        return this.failed;
    }

    public LiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * A null uri marks failure without clearing loading or setting resolved, so a later call may
     * still succeed.
     */
    public final void onLinkResolved(Uri uri) {
        if (!this.resolved) {
            if (uri == null) {
                this.failed.set(true);
            } else {
                this.loading.set(false);
                this.linkData.set(uri);
                this.resolved = true;
            }
        }
    }

    /**
     * The exception is not inspected; callers pass null when there is nothing to resolve.
     */
    public final void onLinkFailed(Exception exc) {
        if (!this.resolved) {
            this.loading.set(false);
            this.failed.set(true);
            AppLog.logFailure();
        }
    }

    /**
     * Clears any earlier failure before starting. The force-new-session flag is set both on the
     * activity's intent and on the request.
     */
    public void startBranchSession(Activity activity, Branch.BranchCallback branchCallback) {
        this.failed.set(false);
        activity.getIntent().putExtra("branch_force_new_session", true);
        Branch.BranchRequest request = Branch.getRequest(activity);
        request.callback = branchCallback;
        request.forceNewSession = true;
        request.execute();
    }

    /**
     * Sources are tried in order: the Uri built from json, then the shareLink extra, then the
     * intent's data. If none applies, failure is reported.
     */
    public void resolveLink(JSONObject json, LinkErrorInfo linkErrorInfo) {
        Uri uri = DeepLinkHelper.buildUriFromJson(json);
        if (uri != null) {
            // A non-null error info overrides a valid Uri and reports failure.
            if (linkErrorInfo != null) {
                onLinkResolved(null);
                String message = "failed to launch link :" + linkErrorInfo.message;
                AppLog.logLinkError();
                return;
            }
            onLinkResolved(uri);
            return;
        }
        Intent intent2 = this.intent;
        if (intent2 == null) {
            onLinkFailed(null);
            return;
        }
        this.loading.set(true);
        if (intent2.hasExtra("shareLink")) {
            ShareLinkRepository.getInstance().resolveLink(this.intent.getStringExtra("shareLink")).addOnSuccessListener(this::onLinkResolved).addOnFailureListener(this::onLinkFailed);
        } else if (this.intent.getData() != null) {
            Uri data = this.intent.getData();
            // Links that already carry source and id need no remote resolution
            if (data.getQueryParameter("source") == null || data.getQueryParameter("id") == null) {
                ShareLinkRepository.getInstance().resolveLink(this.intent.getDataString()).addOnSuccessListener(this::onLinkResolved).addOnFailureListener(this::onLinkFailed);
                return;
            }
            onLinkResolved(data);
        } else {
            onLinkFailed(null);
        }
    }
}
