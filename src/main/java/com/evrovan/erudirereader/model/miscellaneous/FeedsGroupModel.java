/*
 * Bundles feed posts into a single group entry that is itself a FeedPost. The constructor seeds
 * the group from its first post: it copies user, timestamps and reference from that post and takes
 * uid, feed type, user uid, username, image and collection from the FeedGroupInfo. Later posts are
 * appended through updateItem. For list diffing, equals compares uid and user uid, and
 * areContentSame compares the grouped posts.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.FeedGroupInfo;
import unnamed.ThemeUtils;

// Group Model
public class FeedsGroupModel extends FeedPost {

    /**
     * Starts with capacity 2, and the constructor always puts the seed post in as the first
     * element.
     */
    public List<FeedPost> groupItems = new ArrayList<>(2);

    public String image;


    public String username;

    public boolean expand;

    public FeedsGroupModel(FeedPost item, FeedGroupInfo feedGroupInfo) {
        groupItems.add(item);

        setUser(item.getUser());
        setUid(feedGroupInfo.uid(item));
        setTimestamp(item.getTimestamp());
        setReference(item);
        setUnixTimestamp(item.getUnixTimestamp());
        setFeedType(feedGroupInfo.feedType());
        setUserUid(feedGroupInfo.userUid(item));
        setUsername(feedGroupInfo.username(item));
        setImage(feedGroupInfo.image(item));
        setCollection(feedGroupInfo.collection(item));

        // Records ThemeUtils.isDarkMode() in the inherited metadata map under ThemeMode once, at
        // construction; a later theme switch does not update an existing group.
        getMetadata().put(Constant.ThemeMode, ThemeUtils.isDarkMode());
    }

    public List<FeedPost> getItems() {
        return groupItems;
    }

    public String getImage() {
        return image;
    }

    @Override
    public long getUnixTimestamp() {
        return super.getUnixTimestamp();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public <T> void updateItem(T object) {
        if (object instanceof FeedsGroupModel) {
            // Nested groups are not merged.
            return;
        } else if (object instanceof FeedPost) {
            // Any other FeedPost is appended without a duplicate check, so adding the same post
            // twice lists it twice. Objects that are not a FeedPost are ignored.
            getGroupItems().add( (FeedPost) object );
        }
    }

    public List<FeedPost> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<FeedPost> groupItems) {
        this.groupItems = groupItems;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        // Notifies observers of property id 67 after storing the flag, so anything bound to that
        // property reads the new value; assigning the field directly skips this notification.
        notifyPropertyChanged(67);
    }

    /**
     * Both username accessors use this class's own field instead of the inherited implementation,
     * so callers see the value set from FeedGroupInfo.username.
     */
    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns true when the item sets match and the lists have the same size, so items replaced
     * by others, even at an equal count, report a change. Either list being null gives false.
     */
    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T model) {
        if (!(model instanceof FeedsGroupModel)) {
            return false;
        }

        FeedsGroupModel modelGroup = (FeedsGroupModel) model;
        boolean areSame = false;
        if (modelGroup.groupItems != null && groupItems != null) {
            Set<FeedPost> set = new HashSet<>(groupItems);
            Set<FeedPost> modelSet = new HashSet<>(modelGroup.groupItems);
            areSame = set.equals(modelSet);

            if (areSame) {
                // Sets drop duplicates: [a, a, b] and [a, b, b] give equal sets, and with sizes 3
                // and 3 they are reported as the same. [a, b] against [a, a, b] also gives equal
                // sets but fails here on size, 2 against 3.
                areSame = groupItems.size() == modelGroup.groupItems.size();
            }
        }

        return areSame;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FeedsGroupModel)) {
            return false;
        }

        FeedsGroupModel model = (FeedsGroupModel) obj;
        // If the other model's uid or user uid is null, getUid or getUserUid returns null and the
        // equals call on it throws NullPointerException. A null on this side only gives false.
        return model.getUid().equals(getUid()) && model.getUserUid().equals(getUserUid());
    }
}
