/*
 * Local database record for one ecoins history entry, cached from the remote EcoinsHistory model.
 * updateCache copies a remote model's fields into this entity and stamps date with the current
 * time. convertToModel copies an entity's fields back into a new model. Metadata is held as a
 * string here and as a map on the model, converted through EntityCountHelper in each direction.
 * The stored date is the local write time that getCacheDate reports to the CacheEntity contract,
 * kept apart from unixTimestamp, which carries the entry's own time.
 */
package com.evrovan.erudirereader.model.user.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class EcoinsHistoryEntity implements CacheEntity<EcoinsHistory, EcoinsHistoryEntity> {
    /**
     * Database key. The generated cursor writes the id it assigns back through setId after each
     * put, and updateCache never touches it, so refreshing an existing entity keeps its record.
     */
    @Id
    public long id;
    public String uid;
    public String contextUid;
    public String contentUid;
    public String contentSource;
    public String title;
    public long ecoins;
    public String shareLink;
    public String userUid;
    public long unixTimestamp;
    public String metadata;
    /**
     * Time this entry was last written from a remote model, set only by updateCache;
     * convertToModel does not copy it into the model.
     */
    public Date date;
    public boolean storePurchase;
    public String category;
    public boolean gift;
    public boolean income;

    /**
     * Adds no rule of its own and returns the CacheEntity default result for the stored record
     * dbDTO.
     */
    @Override
    public boolean canKeep(EcoinsHistoryEntity dbDTO, Erudire erudire, boolean shouldForce) {
        return CacheEntity.super.canKeep(dbDTO, erudire, shouldForce);
    }

    /**
     * Reports the local write time rather than unixTimestamp, so cache age is measured from the
     * last updateCache call.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    /**
     * Reads from the entity argument, not from this, so any instance can convert another; neither
     * id nor the cache date is carried into the model.
     */
    public EcoinsHistory convertToModel(EcoinsHistoryEntity entity) {
        EcoinsHistory model = new EcoinsHistory();
        model.setUid(entity.getUid());
        model.setUserUid(entity.getUserUid());
        model.setCategory(entity.getCategory());
        model.setIncome(entity.isIncome());
        model.setGift(entity.isGift());
        model.setContentUid(entity.getContentUid());
        model.setTitle(entity.getTitle());
        model.setStorePurchase(entity.isStorePurchase());
        model.setContextUid(entity.getContextUid());
        model.setContentSource(entity.getContentSource());
        model.setShareLink(entity.getShareLink());
        // Metadata is stored as a single string column, so it is turned back into a map for the
        // model.
        model.setMetadata(EntityCountHelper.convertToMap(entity.getMetadata()));
        model.setEcoinAmount(entity.getEcoins());
        model.setUnixTimestamp(entity.getUnixTimestamp());
        // The model's timestamp is rebuilt from unixTimestamp through DateUtils.dateFromSeconds,
        // so it reflects the entry's own time and not the cache date.
        model.setTimestamp(DateUtils.dateFromSeconds(entity.getUnixTimestamp()));
        return model;
    }

    /**
     * Overwrites every stored field except id from the model and returns this, so the call can be
     * chained straight into a put.
     */
    public EcoinsHistoryEntity updateCache(EcoinsHistory model) {
        setUid(model.getUid());
        setCategory(model.getCategory());
        setIncome(model.isIncome());
        setGift(model.isGift());
        setUserUid(model.getUserUid());
        setTitle(model.getTitle());
        setStorePurchase(model.isStorePurchase());
        setContentUid(model.getContentUid());
        setContextUid(model.getContextUid());
        setContentSource(model.getContentSource());
        setShareLink(model.getShareLink());
        setMetadata(EntityCountHelper.convertMapToString(model.getMetadata()));
        setEcoins(model.getEcoinAmount());
        setUnixTimestamp(model.getUnixTimestamp());
        // Stamped with the current time on each update; getCacheDate later reports this value.
        setDate(DateUtils.currentDate());
        return this;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContextUid() {
        return contextUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public String getContentUid() {
        return contentUid;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getEcoins() {
        return ecoins;
    }

    public void setEcoins(long ecoins) {
        this.ecoins = ecoins;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isStorePurchase() {
        return storePurchase;
    }

    public void setStorePurchase(boolean storePurchase) {
        this.storePurchase = storePurchase;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isIncome() {
        return income;
    }

    public void setIncome(boolean income) {
        this.income = income;
    }
}
