/*
 * Wires up in-app billing. There is a singleton IabHelper built with the billing key from AppInfo,
 * and a singleton GooglePurchasing that takes that helper plus the Application, AppRequests and
 * analytics objects. Because both are singletons, the one GooglePurchasing always works through
 * the one IabHelper.
 */
package com.dorvavo.base.di.modules;

import android.app.Application;

import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.purchasing.Pricing;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.utils.AppInfo;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PurchasingModule
{
    /**
     * One purchasing object serves every screen, so a purchase started on one is finished on the
     * one shown when the store answers.
     */
    @Provides
    @Singleton
    GooglePurchasing provideGooglePurchasing(Application application, AppRequests appRequests, IabHelper iabHelper,
                                             AnalyticsSuite analyticsSuite)
    {
        // Pricing is built here from the Application rather than injected, so no other object in
        // the graph shares this instance.
        return new GooglePurchasing(application, new Pricing(application), appRequests, iabHelper, analyticsSuite);
    }

    @Provides
    @Singleton
    IabHelper provideIapHelper(Application application, AppInfo appInfo)
    {
        // The billing key is read from AppInfo once, when the singleton is first needed, and stays
        // fixed after that.
        return new IabHelper(application, appInfo.getBillingKey());
    }
}
