/*
 * Sets up two HTTP clients. One is a singleton Retrofit rooted at the server URL from AppInfo,
 * which creates PmEndpoint instances. The other is a singleton Volley RequestQueue with a disk
 * cache.
 */
package com.dorvavo.base.di.modules;

import android.content.Context;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.dorvavo.magclonerreader.retrofit.PmEndpoint;
import com.dorvavo.magclonerreader.utils.AppInfo;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class NetworkingModule
{
    @Provides
    @Singleton
    public Retrofit provideRetrofit(AppInfo appInfo)
    {
        // No converter factory is added, so endpoint methods are limited to the types Retrofit
        // handles by default, such as ResponseBody.
        return new Retrofit.Builder().baseUrl(appInfo.getServerUrl()).build();
    }

    @Provides
    PmEndpoint providePmEndpoint(Retrofit retrofit)
    {
        return retrofit.create(PmEndpoint.class);
    }

    @Provides
    @Singleton
    public RequestQueue provideRequestQueue(Context context)
    {
        // The cache lives in a volley folder under the app's cache directory, which the system may
        // clear when storage runs low.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // The queue is started here, so requests added anywhere run at once and no caller has to
        // start it.
        queue.start();
        return queue;
    }
}
