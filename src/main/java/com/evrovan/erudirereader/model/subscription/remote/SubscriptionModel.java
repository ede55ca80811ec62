/*
 * Plain data holder for a subscription as kept remotely, with public fields, matching getters and
 * setters, and only the implicit no-arg constructor. It shares planType, the two dates, plan,
 * status, token and autoRenew with the local entity. It also adds payment details (bank, card,
 * last payment method and authorization) and a subscription string, but has no code field.
 */
package com.evrovan.erudirereader.model.subscription.remote;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.BankModel;
import com.evrovan.erudirereader.model.miscellaneous.CardModel;

public class SubscriptionModel extends BaseFirestoreModel {
    public int planType;
    public long subscribedDate;
    public long expiration;
    public String plan;
    public String status;
    public String token;
    /**
     * Nested objects stay null unless they are set, so any code that reads bank or card must
     * handle null.
     */
    public BankModel bank;
    public CardModel card;
    public String lastPaymentMethod;
    public String authorization;
    /**
     * Primitive fields default to false or 0 when never set, so a missing planType reads as 0.
     */
    public boolean autoRenew;
    public String subscription;

    public int getPlanType() {
        return planType;
    }

    public long getSubscribedDate() {
        return subscribedDate;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getPlan() {
        return plan;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public BankModel getBank() {
        return bank;
    }

    public CardModel getCard() {
        return card;
    }

    public String getLastPaymentMethod() {
        return lastPaymentMethod;
    }

    public String getAuthorization() {
        return authorization;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public String getSubscription() {
        return subscription;
    }

    /**
     * The setters only assign values; no plan code, status value or date order is checked here.
     */
    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setSubscribedDate(long subscribedDate) {
        this.subscribedDate = subscribedDate;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBank(BankModel bank) {
        this.bank = bank;
    }

    public void setCard(CardModel card) {
        this.card = card;
    }

    public void setLastPaymentMethod(String lastPaymentMethod) {
        this.lastPaymentMethod = lastPaymentMethod;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
