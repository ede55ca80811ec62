/*
 * Describes one book section of a list screen. Each section is identified by a request-type
 * constant and holds its books, a description and a search configuration. The constructors set
 * title and uid to the same value. The layout checks combine the request type with the user's
 * ecoins or premium status. Equality depends only on the request type, and parcelling appends this
 * class's fields after those written by BooksModel.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.PremiumChecker;
import unnamed.UserUtils;

public class SectionBooksModel extends BooksModel {

    public final static String BESTSELLING_REQUEST = "bestSellingRequest";

    public final static String FREE_REQUEST = "freeRequest";

    public final static String TRENDING_REQUEST = "trendingRequest";

    public final static String LADIES_REQUEST = "ladiesRequest";

    public final static String KIDS_REQUEST = "kidRequest";

    public final static String MALE_REQUEST = "maleRequest";

    public final static String RECENT_REQUEST = "recentRequest";

    public static final String ONGOING_REQUEST = "newRecentOngoing";

    public final static String UPCOMING_REQUEST = "upComingRequest";

    public final static String SUGGESTED_REQUEST = "suggestionRequest";

    public final static String FEATURED_AUTHORS_REQUEST = "topCreatorUsersRequest";

    public final static String AUDIO_REQUEST = "audioRequest";

    public final static String PREMIUM_REQUEST = "premiumRequest";

    public final static String COMPLETE_REQUEST = "completedRequest";

    public String description;

    public List<BooksModel> listData;

    public String requestType;

    public SearcherConfig searcherConfig;

    public final static String UNKNOWN = "unknown";

    public SectionBooksModel(String uid) {
        super();

        this.title = uid;

        // Without a given request type the section defaults to UNKNOWN, so this constructor never
        // leaves the type null for the equality and layout checks.
        this.requestType = UNKNOWN;

        this.uid = uid;
    }

    public SectionBooksModel(String uid, String requestType) {
        super();
        this.requestType = requestType;
        this.title = uid;
        this.uid = uid;
    }

    public boolean canShowEcoinLayout() {

        // Only bestselling sections qualify, and only while the user has 250 ecoins or fewer: 250
        // shows the layout and 251 does not.
        return getRequestType().equals(BESTSELLING_REQUEST) &&
                UserUtils.getEcoins() <= 250;
    }

    public boolean canShowPremiumLayout(Context context) {
        if (getRequestType().equals(PREMIUM_REQUEST)) {
            // True only for a premium section shown to a user who is not premium.
            return  !PremiumChecker.getInstance(context).isPremium();
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {

        // Two sections are equal when their request types match, whatever their uid, title or
        // books. The instanceof check also makes null unequal.
        if (!(o instanceof SectionBooksModel)) return false;

        SectionBooksModel model = (SectionBooksModel) o;

        return getRequestType().equals(model.getRequestType());
    }

    public String getDescription() {
        return description;
    }

    public List<BooksModel> getListData() {

        // Never returns null: a missing list is replaced by an empty one kept in the field.
        if (listData == null) {
            listData = new ArrayList<>();
        }

        return listData;
    }

    public String getRequestType() {
        return requestType;
    }

    public SearcherConfig getSearcherConfig() {
        return searcherConfig;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(78);
    }

    public void setListData(List<BooksModel> listData) {
        this.listData = listData;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSearcherConfig(SearcherConfig searcherConfig) {
        this.searcherConfig = searcherConfig;
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T newItem) {
        // Returns false for any item, so content is never reported as unchanged.
        return false;
    }


    public SectionBooksModel(Parcel in) {
        // The superclass part is read first and must match super.writeToParcel. Then description,
        // requestType, searcherConfig and title follow in write order. listData is not parcelled,
        // so after unparcelling getListData starts from an empty list.
        super(in);
        description = in.readString();
        requestType = in.readString();
        // The SearcherConfig class loader is passed so the nested Parcelable can be rebuilt.
        searcherConfig = in.readParcelable(SearcherConfig.class.getClassLoader());
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(requestType);
        dest.writeParcelable(searcherConfig, flags);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SectionBooksModel> CREATOR = new Parcelable.Creator<SectionBooksModel>() {
        @Override
        public SectionBooksModel createFromParcel(Parcel in) {
            return new SectionBooksModel(in);
        }

        @Override
        public SectionBooksModel[] newArray(int size) {
            return new SectionBooksModel[size];
        }
    };
}
