/*
 * Exposes three subscription plans, each parsed with Gson from a JSON string in remote
 * configuration. The getters return null until loadPlans has run.
 */
package unnamed;

import android.app.Application;

import com.google.gson.GsonBuilder;

import com.evrovan.erudirereader.model.subscription.remote.SubscriptionPlanModel;

public class SubscriptionViewModel extends ApplicationHolder {

    public SubscriptionPlanModel weeklyPlan;
    public SubscriptionPlanModel monthlyPlan;
    public SubscriptionPlanModel quarterlyPlan;

    public SubscriptionViewModel(Application application) {
        super(application);

    }

    public SubscriptionPlanModel getMonthlyPlan() {
        return monthlyPlan;
    }

    public SubscriptionPlanModel getQuarterlyPlan() {
        return quarterlyPlan;
    }

    public SubscriptionPlanModel getWeeklyPlan() {
        return weeklyPlan;
    }

    public void loadPlans() {
        // Only the weekly plan is checked. Once it parses to a non-null value, later calls skip
        // all three reads; if it comes back null, every call rereads and reparses all three.
        if (weeklyPlan != null)
            return;
        weeklyPlan = new GsonBuilder().create().fromJson(RemoteConfig.getInstance().getString("weekly_subscription"), SubscriptionPlanModel.class);
        monthlyPlan = new GsonBuilder().create().fromJson(RemoteConfig.getInstance().getString("monthly_subscription"), SubscriptionPlanModel.class);
        quarterlyPlan = new GsonBuilder().create().fromJson(RemoteConfig.getInstance().getString("quarterly_subscription"), SubscriptionPlanModel.class);
    }
}
