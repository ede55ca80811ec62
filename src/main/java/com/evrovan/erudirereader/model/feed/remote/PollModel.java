/*
 * Firestore-mapped poll stored under the "PollPost" collection. It keeps the choice texts as plain
 * strings next to a list of PollItem objects, and each item carries a choice text, its vote count
 * and two view flags. Callers build items with createItems and get each item's share from
 * getPercentage by passing in the total of all counts.
 */
package com.evrovan.erudirereader.model.feed.remote;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.firestore.Exclude;

public class PollModel extends BaseFirestoreModel {
    public List<String> choices = new ArrayList<>();
    public List<PollItem> choiceItem = new ArrayList<>();

    @Override
    public String getCollection() {
        return "PollPost";
    }

    /**
     * Marked with Exclude so Firestore does not map a property through this getter.
     */
    @Exclude
    public List<PollItem> getChoiceItems() {
        return choiceItem;
    }

    public List<String> getChoices() {
        return choices;
    }

    /**
     * Returns the constant name "Choices", which is separate from the "PollPost" collection name
     * above.
     */
    public String getChoiceCollection() {
        return "Choices";
    }

    public static class PollItem extends BaseFirestoreModel {
        public String choice;
        public long count;
        public boolean reveal;
        public boolean selected;

        public String getChoice() {
            return choice;
        }

        public long getCount() {
            return count;
        }

        /**
         * Returns the percent of sum, truncated: count 3 with sum 8 gives 0.375, then 37.5,
         * returned as 37. The long sum is divided as a float. A zero sum gives NaN, which casts to
         * 0, when count is 0, and Infinity, which casts to Integer.MAX_VALUE, otherwise.
         */
        public int getPercentage(long sum) {
            final float count = getCount();
            float percentage = count / sum;
            percentage *= 1.0F;
            percentage *= 100.0F;
            return (int) percentage;
        }

        public boolean isReveal() {
            return reveal;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public void setCount(long count) {
            this.count = count;
        }

        /**
         * Unlike the choice and count setters, the reveal and selected setters also call
         * notifyPropertyChanged with a fixed id so listeners see the change.
         */
        public void setReveal(boolean reveal) {
            this.reveal = reveal;
            notifyPropertyChanged(42);
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyPropertyChanged(52);
        }

        /**
         * Builds an item with uid, text and count; reveal and selected stay false.
         */
        public static PollItem createItems(String choice, String choiceUid, long count) {
            PollItem item = new PollItem();
            item.setUid(choiceUid);
            item.setChoice(choice);
            item.setCount(count);
            return item;
        }
    }
}
