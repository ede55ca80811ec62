/*
 * Immutable job description assembled from a Builder, with both exposing the same JobDescriptor
 * getters. A Builder copies another descriptor's values and may be changed through its public
 * fields. The private JobRequest constructor then snapshots them, copying the extras bundle and
 * turning null constraints into an empty array.
 */
package unnamed;

import android.os.Bundle;

import com.firebase.jobdispatcher.ValidationEnforcer;

public final class JobRequest implements JobDescriptor {

  public final String service;
  public final int[] constraints;
  public final boolean replaceCurrent;
  public final int lifetime;
  public final String tag;
  public final JobTriggerSpec trigger;
  public final RetryPolicy retryStrategy;
  public final Bundle extras;
  public final boolean recurring;

  private JobRequest(Builder builder) {
    this.service = builder.service;
    // The extras are copied so later changes to the builder do not leak in
    this.extras = Builder.extrasOf(builder) == null ? null : new Bundle(Builder.extrasOf(builder));
    this.tag = builder.tag;
    this.retryStrategy = builder.retryStrategy;
    this.trigger = builder.trigger;
    this.lifetime = builder.lifetime;
    this.recurring = builder.recurring;
    // constraints is final and set only here, so getConstraints never returns null.
    this.constraints = Builder.constraintsOf(builder) != null ? Builder.constraintsOf(builder) : new int[0];
    this.replaceCurrent = builder.replaceCurrent;
  }

  @Override
  public RetryPolicy getRetryStrategy() {
    return this.retryStrategy;
  }

  @Override
  public JobTriggerSpec getTrigger() {
    return this.trigger;
  }

  @Override
  public boolean isReplaceCurrent() {
    return this.replaceCurrent;
  }

  @Override
  public int[] getConstraints() {
    return this.constraints;
  }

  @Override
  public int getLifetime() {
    return this.lifetime;
  }

  @Override
  public boolean isRecurring() {
    return this.recurring;
  }

  @Override
  public Bundle getExtras() {
    return this.extras;
  }

  @Override
  public String getService() {
    return this.service;
  }

  @Override
  public String getTag() {
    return this.tag;
  }

  /**
   * Mutable JobDescriptor whose public fields are filled in before a JobRequest is built from it.
   */
  public static final class Builder implements JobDescriptor {

    public final ValidationEnforcer validator;
    /**
     * Null until set; getConstraints reports null as an empty array.
     */
    public int[] constraints;
    /**
     * Field defaults: DEFAULT retry policy and trigger, lifetime 1, recurring and replaceCurrent
     * false.
     */
    public RetryPolicy retryStrategy = RetryPolicies.DEFAULT;
    public boolean replaceCurrent = false;
    public int lifetime = 1;
    public String tag;
    public String service;
    public Bundle extras;
    public JobTriggerSpec trigger = JobTriggerSpec.DEFAULT;
    public boolean recurring = false;

    /**
     * Copies each descriptor value except replaceCurrent, which keeps its default of false.
     */
    public Builder(ValidationEnforcer validationEnforcer, JobDescriptor descriptor) {
      this.validator = validationEnforcer;
      this.tag = descriptor.getTag();
      this.service = descriptor.getService();
      this.retryStrategy = descriptor.getRetryStrategy();
      this.recurring = descriptor.isRecurring();
      this.lifetime = descriptor.getLifetime();
      this.constraints = descriptor.getConstraints();
      this.extras = descriptor.getExtras();
      this.trigger = descriptor.getTrigger();
    }

    /**
     * These static accessors read the raw fields for the JobRequest constructor; unlike
     * getConstraints, constraintsOf can return null.
     */
    public static Bundle extrasOf(Builder builder) {
      return builder.extras;
    }

    public static int[] constraintsOf(Builder builder) {
      return builder.constraints;
    }

    @Override
    public boolean isReplaceCurrent() {
      return this.replaceCurrent;
    }

    @Override
    public int[] getConstraints() {
      // Gives an empty array in place of a null field, matching what JobRequest stores.
      int[] currentConstraints = this.constraints;
      return currentConstraints == null ? new int[0] : currentConstraints;
    }

    @Override
    public int getLifetime() {
      return this.lifetime;
    }

    @Override
    public boolean isRecurring() {
      return this.recurring;
    }

    @Override
    public Bundle getExtras() {
      return this.extras;
    }

    @Override
    public String getService() {
      return this.service;
    }

    @Override
    public String getTag() {
      return this.tag;
    }

    @Override
    public RetryPolicy getRetryStrategy() {
      return this.retryStrategy;
    }

    @Override
    public JobTriggerSpec getTrigger() {
      return this.trigger;
    }
  }
}
