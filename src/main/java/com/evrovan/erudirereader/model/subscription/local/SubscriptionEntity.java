/*
 * Holds one subscription record as a stored object, with plan type codes, a readable plan name and
 * a to-one link to its user. The cursor below reads these getters when it writes a row, then
 * writes the assigned id and the store handle back into the object.
 */
package com.evrovan.erudirereader.model.subscription.local;

import com.evrovan.erudirereader.model.user.local.UserEntity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity public class SubscriptionEntity {
   /**
    * The plan type codes 0 to 4 are spread through this field list. subscriptionName() switches on
    * the same literal values, so a code changed here must also change in its case there.
    */
   public static final int TYPE_FREE = 0;
   public static final int TYPE_HOURLY = 4;
   public static final String STATUS_ACTIVE = "active";
   public static final String STATUS_EXPIRED = "expired";
   public static final int TYPE_QUARTERLY = 3;
   public long id;
   public int planType;
   public long subscribedDate;
   public long expiration;
   public String plan;
   public String status;
   public String token;
   public String code;
   public boolean autoRenew;
   /**
    * Only the target's id is stored, and put() writes it as the userId property. The link is built
    * from this entity and the matching relation info.
    */
   public ToOne<UserEntity> user = new ToOne<UserEntity>(this, SubscriptionEntity_.user);
   public static final int TYPE_WEEKLY = 1;
   public static final int TYPE_MONTHLY = 2;
   /**
    * The cursor sets this after each put. It is transient, so it is never stored as a property.
    */
   public transient BoxStore __boxStore;

   public void setId(long id) { this.id = id; }
   public long getId() { return id; }
   public int getPlanType() { return this.planType; }
   public long getSubscribedDate() { return this.subscribedDate; }
   public long getExpiration() { return this.expiration; }
   public String getPlan() { return this.plan; }
   public String getStatus() { return this.status; }
   public String getToken() { return this.token; }
   public String getCode() { return this.code; }
   public boolean isAutoRenew() { return this.autoRenew; }
   public void setPlanType(int planType) { this.planType = planType; }
   public void setSubscribedDate(long subscribedDate) { this.subscribedDate = subscribedDate; }
   public void setExpiration(long expiration) { this.expiration = expiration; }
   public void setPlan(String plan) { this.plan = plan; }
   public void setStatus(String status) { this.status = status; }
   public void setToken(String token) { this.token = token; }
   public void setCode(String code) { this.code = code; }
   public void setAutoRenew(boolean autoRenew) { this.autoRenew = autoRenew; }
   /**
    * Maps planType to a label: for example, 3 gives "QUARTERLY" and 1 gives "Weekly". Any other
    * value, such as 5 or -1, falls through to "UNKNOWN".
    */
   public String subscriptionName() {
      switch (this.planType) {
         case 1: return "Weekly";
         case 2: return "Monthly";
         case 3: return "QUARTERLY";
         case 4: return "HOURLY";
         case 0: return "Free";
      }
      return "UNKNOWN";
   }

}
