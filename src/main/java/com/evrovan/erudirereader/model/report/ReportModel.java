/*
 * Describes a user report against some content, and builds the Firestore document for it in the
 * "UserReports" collection. The constructor sets the uid, the current user, the timestamp and the
 * context uid. Callers then fill in the description, the reported user and the violation type
 * through the setters.
 */
package com.evrovan.erudirereader.model.report;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.firebase.firestore.FirebaseFirestore;

import unnamed.DateUtils;

public class ReportModel extends BaseFirestoreModel {
    public String reportedUser;
    public String description;
    public String contentSource;
    public boolean resolved;

    /**
     * The value -1 means no violation type has been chosen. Real types are the constants 0 to 3
     * below.
     */
    public int violationType = -1;
    //scam
    //hack
    //copyRight
    //dueToGuideLine

    public final static int COPYRIGHT_VIOLATION = 0;
    public final static int GUIDELINE_VIOLATION = 1;
    public final static int HACK_ACCOUNT_VIOLATION = 2;
    public final static int SCAM_ACCOUNT_VIOLATION = 3;


    /**
     * Reads and writes the inherited collection field directly, with no extra logic.
     */
    @Override
    public String getCollection() {
        return collection;
    }

    public String getContentSource() {
        return contentSource;
    }

    public String getDescription() {
        return description;
    }

    public String getReportedUser() {
        return reportedUser;
    }

    public int getViolationType() {
        return violationType;
    }

    public boolean isResolved() {
        return resolved;
    }

    @Override
    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReportedUser(String reportedUser) {
        this.reportedUser = reportedUser;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void setViolationType(int violationType) {
        this.violationType = violationType;
    }

    public ReportModel(String contentSource, String contextUid){
        setUid(
                FirebaseFirestore.getInstance().collection("UserReports").document().getId());

        // The timestamp is in Unix seconds, not milliseconds.
        setUnixTimestamp(DateUtils.unixSeconds());
        setUserUid(Erudire.getCurrentUserId());
        this.contentSource = contentSource;
        setContextUid(contextUid);
        setCollection("UserReports");
    }
}
