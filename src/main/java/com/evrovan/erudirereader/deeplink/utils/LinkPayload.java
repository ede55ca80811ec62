/*
 * Parcelable pair of a user uid and a share link. fromModels builds one for each
 * BaseFirestoreModel carrying both values. The two parcel methods move the strings in the same
 * order, uid then link.
 */
package com.evrovan.erudirereader.deeplink.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.ArrayList;
import java.util.List;

public class LinkPayload implements Parcelable {
    /**
     * Android's parcel reading looks up this field by name to rebuild instances; it is set once in
     * the static block.
     */
    public static final Parcelable.Creator<LinkPayload> CREATOR;

    public String userUid;
    public String shareLink;

    static {
        CREATOR = new Creator<LinkPayload>() {

            @Override
            public LinkPayload createFromParcel(Parcel source) {
                return new LinkPayload(source);
            }

            @Override
            public LinkPayload[] newArray(int size) {
                return new LinkPayload[size];
            }
        };
    }


    public LinkPayload(Parcel in) {
        this.userUid = in.readString();
        this.shareLink = in.readString();
    }

    public LinkPayload(String userUid, String shareLink) {
        this.userUid = userUid;
        this.shareLink = shareLink;
    }


    public static List<LinkPayload> fromModels(List<? extends BaseFirestoreModel>  firestoreModels) {
        List<LinkPayload> payloads = new ArrayList<>();
        // forEach is called on the list directly, so a null list throws NullPointerException.
        firestoreModels.forEach((firestoreModel -> {
            String shareLink = firestoreModel.getShareLink();
            String userUid = firestoreModel.getUserUid();
            // Models (u1, link1), (null, link2) and (u3, null) give a single payload for u1; an
            // empty list gives an empty list.
            if (shareLink == null || userUid == null) return;
            payloads.add(new LinkPayload(userUid, shareLink));
        }));
        return payloads;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getUserUid() {
        return userUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userUid);
        dest.writeString(this.shareLink);
    }

}
