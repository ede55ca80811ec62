/*
 * Plain mutable holder for a reward's uid, type, value, required XP, timestamp and daily flag,
 * with only getters and setters; daily starts as true.
 */
package com.evrovan.erudirereader.model.miscellaneous;

public class ChoiceReward {

    public String uid;
    public int type;
    public long value,requiredXp,timestamp;
    public boolean daily = true;

    public long getRequiredXp() {
        return requiredXp;
    }

    public void setRequiredXp(long requiredXp) {
        this.requiredXp = requiredXp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isDaily() {
        return daily;
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getValue() {
        return value;
    }

    /**
     * The parameter is an int while the field and the getter are long, so this setter cannot set a
     * value outside int range.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
