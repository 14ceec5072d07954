/*
 * Assembles the application-wide object graph and hands out the two subcomponents that inject
 * activities, fragments and views. Builder collects the modules, build() fills in defaults, and
 * the constructor runs initialize(), which wires one Provider field per dependency. Nothing is
 * constructed until a provider is first asked for; at that moment its dependencies are pulled
 * through their own providers, and most results are cached for later calls. ActivityComponentImpl
 * and ViewComponentImpl are inner classes that read these same provider fields, so an object
 * cached here is shared with every screen and view they inject.
 */
package com.dorvavo.base.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.android.volley.RequestQueue;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.di.modules.ApplicationModule;
import com.dorvavo.base.di.modules.IssueCacheModule;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideGsonFactory;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideJsonDbFactory;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideLocalIssueCacheFactory;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.base.di.modules.NetworkingModule_ProvidePmEndpointFactory;
import com.dorvavo.base.di.modules.NotificationsModule;
import com.dorvavo.base.di.modules.PurchasingModule;
import com.dorvavo.base.di.modules.PurchasingModule_ProvideGooglePurchasingFactory;
import com.dorvavo.base.di.modules.PurchasingModule_ProvideIapHelperFactory;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.base.ui.BaseFragment;
import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginController;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.adapters.BookmarksAdapter;
import com.dorvavo.magclonerbase.adapters.BookmarksAdapter_MembersInjector;
import com.dorvavo.magclonerbase.adapters.MCBaseAdapter;
import com.dorvavo.magclonerbase.adapters.MCBaseAdapter_MembersInjector;
import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.databases.SpecialIssues;
import com.dorvavo.magclonerbase.indexing.PmAppIndexing;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.pm.readonly.FragmentReadOnlyLogin;
import com.dorvavo.magclonerbase.pm.readonly.FragmentReadOnlyLogin_MembersInjector;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryIssuesFragment;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryIssuesFragment_MembersInjector;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryTitles;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryTitles_MembersInjector;
import com.dorvavo.magclonerbase.pm.search.SearchSuggestionsAdapter;
import com.dorvavo.magclonerbase.pm.search.SearchSuggestionsAdapter_MembersInjector;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome_MembersInjector;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmOnDevice;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmOnDevice_MembersInjector;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitle;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleAmazon;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleAmazon_MembersInjector;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleGoogle;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleGoogle_MembersInjector;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitle_MembersInjector;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitles;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitles_MembersInjector;
import com.dorvavo.magclonerbase.pm.utils.Filtering;
import com.dorvavo.magclonerbase.pm.views.PmRatingCard;
import com.dorvavo.magclonerbase.pm.views.PmRatingCard_MembersInjector;
import com.dorvavo.magclonerbase.purchasing.AmazonPurchasing;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.purchasing.Pricing;
import com.dorvavo.magclonerbase.purchasing.PurchaseClickObserver;
import com.dorvavo.magclonerbase.purchasing.SubscriptionPricing;
import com.dorvavo.magclonerbase.push.google.GooglePushSetup;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome_MembersInjector;
import com.dorvavo.magclonerbase.ui.activities.gifting.GiftActivationActivity;
import com.dorvavo.magclonerbase.ui.activities.gifting.GiftActivationActivity_MembersInjector;
import com.dorvavo.magclonerbase.ui.dialogs.HelpDialog;
import com.dorvavo.magclonerbase.ui.dialogs.HelpDialog_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentAmazonHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentAmazonHome_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentHomeBase;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentHomeBase_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryInject;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryInject_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBookmarks;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.BaseStoreIssuesPresenter;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.BaseStoreIssuesPresenterSubscriptions_Factory;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.BaseStoreIssuesPresenterSubscriptions_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.BaseStoreIssuesPresenter_Factory;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.BaseStoreIssuesPresenter_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues_MembersInjector;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase_MembersInjector;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerPM;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerPM_MembersInjector;
import com.dorvavo.magclonerbase.ui.preferences.BaseSettingsFragment;
import com.dorvavo.magclonerbase.ui.preferences.BaseSettingsFragment_MembersInjector;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerbase.views.IssuePinProgress_MembersInjector;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService_MembersInjector;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.image.ThumbnailImageLoader;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity_MembersInjector;
import com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading;
import com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading_MembersInjector;
import com.dorvavo.magclonerreader.retrofit.PmEndpoint;
import com.dorvavo.magclonerreader.search.ActivitySearchTitle;
import com.dorvavo.magclonerreader.search.ActivitySearchTitle_MembersInjector;
import com.dorvavo.magclonerreader.search.FragmentSearchIssue;
import com.dorvavo.magclonerreader.search.FragmentSearchIssue_MembersInjector;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.dorvavo.magclonerreader.utils.Share;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The app's object graph, written by hand in the shape that Dagger 2.11 generates: no annotation
 * processor runs in this build. Singletons are wrapped in DoubleCheck.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DaggerAppComponent implements AppComponent {
  // Every provider field is assigned exactly once in initialize() and read both by the members
  // injectors below and by the two inner subcomponents.
  private Provider<Application> provideApplicationProvider;
  private Provider<Context> provideContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<Resources> provideResourcesProvider;
  private Provider<ServerAppInfo> serverAppInfoProvider;
  private Provider<AccountData> accountDataProvider;
  private Provider<AppInfo> appInfoProvider;
  private Provider<DeviceInfo> deviceInfoProvider;
  private Provider<MCPreferences> mCPreferencesProvider;
  private Provider<UserPreferences> userPreferencesProvider;
  private Provider<StorageLocation> storageLocationProvider;
  private Provider<FileTools> fileToolsProvider;
  private Provider<FilePathBuilder> filePathBuilderProvider;
  private Provider<ThumbnailImageLoader> thumbnailImageLoaderProvider;
  private Provider<AnalyticsSuite> analyticsSuiteProvider;
  private Provider<RemoteConfigImpl> remoteConfigImplProvider;
  private Provider<RequestQueue> provideRequestQueueProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<PmEndpoint> providePmEndpointProvider;
  private Provider<ReaderRequests> readerRequestsProvider;
  private Provider<AppRequests> appRequestsProvider;
  private Provider<ImageLoaderStatic> imageLoaderStaticProvider;
  private Provider<JsonDB> provideJsonDbProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<LocalIssueCache> provideLocalIssueCacheProvider;
  private Provider<Pricing> pricingProvider;
  private Provider<SpecialIssues> specialIssuesProvider;
  private Provider<Filtering> filteringProvider;
  private Provider<GetCustomIssues> getCustomIssuesProvider;
  private Provider<ServerDataCustomBuild> serverDataCustomBuildProvider;
  private Provider<LoginTools> loginToolsProvider;
  private Provider<LibraryUtils> libraryUtilsProvider;
  private Provider<ArchivedItems> provideArchivedItemsProvider;
  private Provider<Share> provideShareProvider;
  private Provider<SubscriptionPricing> subscriptionPricingProvider;
  private Provider<GooglePushSetup> googlePushSetupProvider;
  private Provider<IabHelper> provideIapHelperProvider;
  private Provider<GooglePurchasing> provideGooglePurchasingProvider;
  // Declared raw rather than generic; the class-level SuppressWarnings covers the unchecked use
  // when it is handed to BaseStoreIssuesPresenter_MembersInjector.create.
  private Provider baseStoreIssuesPresenterSubscriptionsProvider;
  private Provider<BaseStoreIssuesPresenter> baseStoreIssuesPresenterProvider;
  private Provider<MCHelp> mCHelpProvider;
  private Provider<PmAppIndexing> pmAppIndexingProvider;
  private Provider<PurchaseClickObserver> purchaseClickObserverProvider;
  private Provider<AmazonPurchasing> amazonPurchasingProvider;
  private Provider<LoginController> loginControllerProvider;
  // These are the injectors for the three types AppComponent injects itself; the subcomponents
  // hold their own injectors for everything else.
  private MembersInjector<HelpDialog> helpDialog_MembersInjector;
  private MembersInjector<BaseSettingsFragment> baseSettingsFragment_MembersInjector;
  private MembersInjector<IssueDownloadService> issueDownloadService_MembersInjector;

  // Private, so Builder.build() is the only way in, and build() has already checked and defaulted
  // the modules before passing itself here.
  private DaggerAppComponent(Builder builder) {
    // Only evaluated when Java assertions are enabled; build() is the only caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  // Start here, set at least applicationModule, then call build().
  public static Builder builder() {
    return new Builder();
  }

  // builder is final because the anonymous providers below capture it and read its module fields
  // on their first get(), not now, so the builder stays reachable for as long as the component
  // lives.
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first result, so the module method runs once and every later
    // get() returns that same Application; each DoubleCheck-wrapped field below behaves the same
    // way, giving one instance per component.
    this.provideApplicationProvider = DoubleCheck.provider(new Provider<Application>() {
      @Override
      public Application get() {
        return builder.applicationModule.provideApplication();
      }
    });
    // The cached Context feeds AppInfo, DeviceInfo, StorageLocation, Pricing, the RequestQueue and
    // Share.
    this.provideContextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        return builder.applicationModule.provideContext();
      }
    });
    // A single SharedPreferences instance is shared by AccountData, MCPreferences,
    // UserPreferences, SpecialIssues and ArchivedItems, since all of them are built from this
    // cached provider.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new Provider<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return builder.applicationModule.provideSharedPreferences();
      }
    });
    // Resources is used by RemoteConfigImpl and by the subscriptions presenter injector.
    this.provideResourcesProvider = DoubleCheck.provider(new Provider<Resources>() {
      @Override
      public Resources get() {
        return builder.applicationModule.provideResources();
      }
    });
    // ServerAppInfo has no dependencies; caching it means AccountData, the store pages, the
    // library pages and the navigation drawers all hold the same object.
    this.serverAppInfoProvider = DoubleCheck.provider(new Provider<ServerAppInfo>() {
      @Override
      public ServerAppInfo get() {
        return new ServerAppInfo();
      }
    });
    // The first get() pulls SharedPreferences and ServerAppInfo through their own cached
    // providers, so creating AccountData may also create those two if nothing has asked for them
    // yet.
    this.accountDataProvider = DoubleCheck.provider(new Provider<AccountData>() {
      @Override
      public AccountData get() {
        return new AccountData(provideSharedPreferencesProvider.get(), serverAppInfoProvider.get());
      }
    });
    // AppInfo feeds Retrofit, both request classes, Share, IabHelper and most injectors, so its
    // one cached instance is shared very widely.
    this.appInfoProvider = DoubleCheck.provider(new Provider<AppInfo>() {
      @Override
      public AppInfo get() {
        return new AppInfo(provideContextProvider.get());
      }
    });
    // DeviceInfo is also passed into StartReadMagazineUtil in each activity subcomponent, so every
    // subcomponent gets the same application-wide instance.
    this.deviceInfoProvider = DoubleCheck.provider(new Provider<DeviceInfo>() {
      @Override
      public DeviceInfo get() {
        return new DeviceInfo(provideContextProvider.get());
      }
    });
    // MCPreferences and UserPreferences below wrap the same SharedPreferences, so values written
    // through either land in one store.
    this.mCPreferencesProvider = DoubleCheck.provider(new Provider<MCPreferences>() {
      @Override
      public MCPreferences get() {
        return new MCPreferences(provideSharedPreferencesProvider.get());
      }
    });
    this.userPreferencesProvider = DoubleCheck.provider(new Provider<UserPreferences>() {
      @Override
      public UserPreferences get() {
        return new UserPreferences(provideSharedPreferencesProvider.get());
      }
    });
    // StorageLocation, FileTools and FilePathBuilder form a chain: the first
    // filePathBuilderProvider.get() builds StorageLocation from the Context, then FileTools from
    // it, then FilePathBuilder, caching each, so a later fileToolsProvider.get() returns the very
    // FileTools held inside the FilePathBuilder.
    this.storageLocationProvider = DoubleCheck.provider(new Provider<StorageLocation>() {
      @Override
      public StorageLocation get() {
        return new StorageLocation(provideContextProvider.get());
      }
    });
    // FileTools is shared by LocalIssueCache, LibraryUtils, IssueDownloadService, ReaderActivity
    // and the library pages, all through this one cached instance.
    this.fileToolsProvider = DoubleCheck.provider(new Provider<FileTools>() {
      @Override
      public FileTools get() {
        return new FileTools(storageLocationProvider.get());
      }
    });
    this.filePathBuilderProvider = DoubleCheck.provider(new Provider<FilePathBuilder>() {
      @Override
      public FilePathBuilder get() {
        return new FilePathBuilder(fileToolsProvider.get());
      }
    });
    // Used only by the MCBaseAdapter injector in the view subcomponent.
    this.thumbnailImageLoaderProvider = DoubleCheck.provider(new Provider<ThumbnailImageLoader>() {
      @Override
      public ThumbnailImageLoader get() {
        return new ThumbnailImageLoader();
      }
    });
    // The AnalyticsSuite instance is also handed to both purchasing classes, so purchase events
    // and screen events reach the same object.
    this.analyticsSuiteProvider = DoubleCheck.provider(new Provider<AnalyticsSuite>() {
      @Override
      public AnalyticsSuite get() {
        return new AnalyticsSuite();
      }
    });
    // Built from the cached Resources on first use; only the store-page injectors and the
    // subscriptions presenter receive it.
    this.remoteConfigImplProvider = DoubleCheck.provider(new Provider<RemoteConfigImpl>() {
      @Override
      public RemoteConfigImpl get() {
        return new RemoteConfigImpl(provideResourcesProvider.get());
      }
    });
    // One RequestQueue serves ReaderRequests, AppRequests and ImageLoaderStatic. The networking
    // module is read from the builder when the queue is first needed, not at build time.
    this.provideRequestQueueProvider = DoubleCheck.provider(new Provider<RequestQueue>() {
      @Override
      public RequestQueue get() {
        return builder.networkingModule.provideRequestQueue(provideContextProvider.get());
      }
    });
    // Retrofit depends on AppInfo, so its first get() also creates AppInfo from the Context if
    // that has not happened yet.
    this.provideRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        return builder.networkingModule.provideRetrofit(appInfoProvider.get());
      }
    });
    // Unlike the anonymous providers, this factory receives provideRetrofitProvider itself right
    // now, so that field must already be assigned above. It is not wrapped in DoubleCheck, so no
    // caching happens at this level.
    this.providePmEndpointProvider = NetworkingModule_ProvidePmEndpointFactory.create(builder.networkingModule, provideRetrofitProvider);
    // ReaderRequests and AppRequests are built from identical arguments, so both share one
    // RequestQueue, one AppInfo and one AccountData.
    this.readerRequestsProvider = DoubleCheck.provider(new Provider<ReaderRequests>() {
      @Override
      public ReaderRequests get() {
        return new ReaderRequests(provideRequestQueueProvider.get(), appInfoProvider.get(), accountDataProvider.get());
      }
    });
    // AppRequests is the most widely used network object: purchasing, login, gifting, search and
    // the store and library pages all receive this cached instance.
    this.appRequestsProvider = DoubleCheck.provider(new Provider<AppRequests>() {
      @Override
      public AppRequests get() {
        return new AppRequests(provideRequestQueueProvider.get(), appInfoProvider.get(), accountDataProvider.get());
      }
    });
    // The image loader shares the RequestQueue with the two request classes, so image fetches and
    // API calls go through one queue.
    this.imageLoaderStaticProvider = DoubleCheck.provider(new Provider<ImageLoaderStatic>() {
      @Override
      public ImageLoaderStatic get() {
        return new ImageLoaderStatic(provideRequestQueueProvider.get());
      }
    });
    // The factory captures provideApplicationProvider now, so that field must be assigned before
    // this line; the result is cached, so only one JsonDB exists.
    this.provideJsonDbProvider = DoubleCheck.provider(IssueCacheModule_ProvideJsonDbFactory.create(builder.issueCacheModule, provideApplicationProvider));
    // Not wrapped in DoubleCheck, so nothing at this level caches the Gson.
    this.provideGsonProvider = IssueCacheModule_ProvideGsonFactory.create(builder.issueCacheModule);
    // The JsonDB, Gson and FileTools providers are passed as objects, so they must all be assigned
    // above. The LocalIssueCache itself is cached once created.
    this.provideLocalIssueCacheProvider = DoubleCheck.provider(IssueCacheModule_ProvideLocalIssueCacheFactory.create(
            builder.issueCacheModule, provideJsonDbProvider, provideGsonProvider, fileToolsProvider));
    // Pricing is built from the Context alone and is only injected into the store-page fragments.
    this.pricingProvider = DoubleCheck.provider(new Provider<Pricing>() {
      @Override
      public Pricing get() {
        return new Pricing(provideContextProvider.get());
      }
    });
    // SpecialIssues is backed by the shared SharedPreferences, like the other preference-based
    // objects.
    this.specialIssuesProvider = DoubleCheck.provider(new Provider<SpecialIssues>() {
      @Override
      public SpecialIssues get() {
        return new SpecialIssues(provideSharedPreferencesProvider.get());
      }
    });
    this.filteringProvider = DoubleCheck.provider(new Provider<Filtering>() {
      @Override
      public Filtering get() {
        return new Filtering();
      }
    });
    // This reads serverDataCustomBuildProvider, which is only assigned by the next statement. That
    // works because the field is read inside get(), and nothing calls get() until initialize() has
    // returned; passing the field to a factory create call at this point would pass null instead.
    this.getCustomIssuesProvider = DoubleCheck.provider(new Provider<GetCustomIssues>() {
      @Override
      public GetCustomIssues get() {
        return new GetCustomIssues(readerRequestsProvider.get(), serverDataCustomBuildProvider.get());
      }
    });
    // ServerDataCustomBuild shares the cached JsonDB with LocalIssueCache.
    this.serverDataCustomBuildProvider = DoubleCheck.provider(new Provider<ServerDataCustomBuild>() {
      @Override
      public ServerDataCustomBuild get() {
        return new ServerDataCustomBuild(provideJsonDbProvider.get());
      }
    });
    // LoginTools is stateless to construct and is cached so the settings screen, the drawers and
    // the store pages share one instance.
    this.loginToolsProvider = DoubleCheck.provider(new Provider<LoginTools>() {
      @Override
      public LoginTools get() {
        return new LoginTools();
      }
    });
    // LibraryUtils wraps the shared FileTools, so asking for it first also builds the
    // StorageLocation and FileTools chain.
    this.libraryUtilsProvider = DoubleCheck.provider(new Provider<LibraryUtils>() {
      @Override
      public LibraryUtils get() {
        return new LibraryUtils(fileToolsProvider.get());
      }
    });
    // This is the only ApplicationModule provider that takes an argument, and it is handed the
    // cached SharedPreferences.
    this.provideArchivedItemsProvider = DoubleCheck.provider(new Provider<ArchivedItems>() {
      @Override
      public ArchivedItems get() {
        return builder.applicationModule.provideArchivedItems(provideSharedPreferencesProvider.get());
      }
    });
    // Not wrapped in DoubleCheck, so every get() calls provideShare again with the cached Context,
    // AppInfo and StorageLocation; no instance is reused at this level.
    this.provideShareProvider = new Provider<Share>() {
      @Override
      public Share get() {
        return builder.applicationModule.provideShare(provideContextProvider.get(), appInfoProvider.get(), storageLocationProvider.get());
      }
    };
    // SubscriptionPricing is only passed into the subscriptions presenter injector.
    this.subscriptionPricingProvider = DoubleCheck.provider(new Provider<SubscriptionPricing>() {
      @Override
      public SubscriptionPricing get() {
        return new SubscriptionPricing();
      }
    });
    // GooglePushSetup is only injected into BrandedFragmentGoogleHome.
    this.googlePushSetupProvider = DoubleCheck.provider(new Provider<GooglePushSetup>() {
      @Override
      public GooglePushSetup get() {
        return new GooglePushSetup();
      }
    });
    // IabHelper needs Application and AppInfo. Both provider fields are captured now, so they must
    // be assigned earlier in this method.
    this.provideIapHelperProvider = DoubleCheck.provider(PurchasingModule_ProvideIapHelperFactory.create(builder.purchasingModule, provideApplicationProvider, appInfoProvider));
    // GooglePurchasing takes the IabHelper provider assigned just above, so these two statements
    // must stay in this order; the purchasing object is then cached for the Google home and Google
    // title pages.
    this.provideGooglePurchasingProvider = DoubleCheck.provider(PurchasingModule_ProvideGooglePurchasingFactory.create(
            builder.purchasingModule, provideApplicationProvider, appRequestsProvider, provideIapHelperProvider,
            analyticsSuiteProvider));
    // Neither presenter provider is wrapped in DoubleCheck. The subscriptions provider is captured
    // by the next statement's injector, so it must be assigned first.
    this.baseStoreIssuesPresenterSubscriptionsProvider = BaseStoreIssuesPresenterSubscriptions_Factory.create(
            BaseStoreIssuesPresenterSubscriptions_MembersInjector.create(remoteConfigImplProvider,
                subscriptionPricingProvider, appRequestsProvider, provideResourcesProvider));
    // The presenter's members come from cached providers, while the presenter itself is not cached
    // here; every store-page injector receives this provider.
    this.baseStoreIssuesPresenterProvider = BaseStoreIssuesPresenter_Factory.create(
            BaseStoreIssuesPresenter_MembersInjector.create(appInfoProvider, accountDataProvider,
                readerRequestsProvider, serverAppInfoProvider, baseStoreIssuesPresenterSubscriptionsProvider));
    // MCHelp is shared by HelpDialog, the PM library pages and PmRatingCard.
    this.mCHelpProvider = DoubleCheck.provider(new Provider<MCHelp>() {
      @Override
      public MCHelp get() {
        return new MCHelp();
      }
    });
    // PmAppIndexing only reaches the three PM store-title injectors.
    this.pmAppIndexingProvider = DoubleCheck.provider(new Provider<PmAppIndexing>() {
      @Override
      public PmAppIndexing get() {
        return new PmAppIndexing();
      }
    });
    // Not wrapped in DoubleCheck: each get() constructs a fresh PurchaseClickObserver, unlike
    // AmazonPurchasing below, which is cached.
    this.purchaseClickObserverProvider = new Provider<PurchaseClickObserver>() {
      @Override
      public PurchaseClickObserver get() {
        return new PurchaseClickObserver();
      }
    };
    // AmazonPurchasing is built from the same Application, AppRequests and AnalyticsSuite
    // instances as GooglePurchasing.
    this.amazonPurchasingProvider = DoubleCheck.provider(new Provider<AmazonPurchasing>() {
      @Override
      public AmazonPurchasing get() {
        return new AmazonPurchasing(provideApplicationProvider.get(), appRequestsProvider.get(), analyticsSuiteProvider.get());
      }
    });
    // Cached, so ActivityBrandedHome and ActivityPmHome, which both inject it, receive the same
    // LoginController built on the shared AppRequests and AccountData.
    this.loginControllerProvider = DoubleCheck.provider(new Provider<LoginController>() {
      @Override
      public LoginController get() {
        return new LoginController(appRequestsProvider.get(), accountDataProvider.get());
      }
    });
    // The injectors come last because their create calls capture provider fields, which must all
    // be set by this point.
    this.helpDialog_MembersInjector = HelpDialog_MembersInjector.create(mCHelpProvider);
    this.baseSettingsFragment_MembersInjector = BaseSettingsFragment_MembersInjector.create(accountDataProvider, loginToolsProvider);
    this.issueDownloadService_MembersInjector = IssueDownloadService_MembersInjector.create(provideLocalIssueCacheProvider, filePathBuilderProvider, fileToolsProvider);
  }

  // Forwards to the injector built in initialize(), which fills the dialog's fields from the
  // MCHelp provider.
  @Override
  public void inject(HelpDialog instance) {
    helpDialog_MembersInjector.injectMembers(instance);
  }

  // Fills the settings fragment with the shared AccountData and LoginTools.
  @Override
  public void inject(BaseSettingsFragment instance) {
    baseSettingsFragment_MembersInjector.injectMembers(instance);
  }

  // Fills the service with the shared LocalIssueCache, FilePathBuilder and FileTools, so downloads
  // and the reader resolve paths through the same objects.
  @Override
  public void inject(IssueDownloadService instance) {
    issueDownloadService_MembersInjector.injectMembers(instance);
  }

  // Each call returns a new subcomponent with its own StartReadMagazineUtil, while every provider
  // it reads from the outer component is shared; a null ActivityModule is rejected.
  @Override
  public ActivityComponent plusActivityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  // Each call returns a new view subcomponent; its LayoutInflater comes from the given ViewModule
  // and everything else from this component.
  @Override
  public ViewComponent plusViewComponent(ViewModule viewModule) {
    return new ViewComponentImpl(viewModule);
  }

  // Only ApplicationModule has no default, so it must be supplied; build() creates the other four
  // with their no-argument constructors when they are absent.
  public static final class Builder {
    private ApplicationModule applicationModule;
    private IssueCacheModule issueCacheModule;
    private NetworkingModule networkingModule;
    private PurchasingModule purchasingModule;
    private NotificationsModule notificationsModule;

    private Builder() {}

    /**
     * ApplicationModule cannot be defaulted because it wraps the Application that BaseApplication
     * passes in, so a missing one stops the build with IllegalStateException.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are applied only to modules left unset, so a module passed in explicitly is kept.
      if (issueCacheModule == null) {
        this.issueCacheModule = new IssueCacheModule();
      }
      if (networkingModule == null) {
        this.networkingModule = new NetworkingModule();
      }
      if (purchasingModule == null) {
        this.purchasingModule = new PurchasingModule();
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      // Calling build() again on the same builder yields a second, independent graph that shares
      // the same module objects.
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException, and returns the builder so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder issueCacheModule(IssueCacheModule issueCacheModule) {
      this.issueCacheModule = Preconditions.checkNotNull(issueCacheModule);
      return this;
    }

    public Builder networkingModule(NetworkingModule networkingModule) {
      this.networkingModule = Preconditions.checkNotNull(networkingModule);
      return this;
    }

    public Builder purchasingModule(PurchasingModule purchasingModule) {
      this.purchasingModule = Preconditions.checkNotNull(purchasingModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }
  }

  // An inner, non-static class, so it reads the outer component's provider fields directly;
  // StartReadMagazineUtil is the only object scoped here, giving one instance per
  // ActivityComponentImpl.
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;
    private Provider<StartReadMagazineUtil> provideStartReadMagazineUtilProvider;
    private MembersInjector<FragmentBaseStoreIssues> fragmentBaseStoreIssues_MembersInjector;
    private MembersInjector<BrandedFragmentHomeBase> brandedFragmentHomeBase_MembersInjector;
    private MembersInjector<BrandedFragmentGoogleHome> brandedFragmentGoogleHome_MembersInjector;
    private MembersInjector<ActivityBrandedHome> activityBrandedHome_MembersInjector;
    private MembersInjector<GiftActivationActivity> giftActivationActivity_MembersInjector;
    private MembersInjector<FragmentReadOnlyLogin> fragmentReadOnlyLogin_MembersInjector;
    private MembersInjector<FragmentBaseLibraryInject> fragmentBaseLibraryInject_MembersInjector;
    private MembersInjector<FragmentBaseLibraryIssues> fragmentBaseLibraryIssues_MembersInjector;
    private MembersInjector<PMLibraryIssuesFragment> pMLibraryIssuesFragment_MembersInjector;
    private MembersInjector<ReaderActivity> readerActivity_MembersInjector;
    private MembersInjector<PopupCustomDownloading> popupCustomDownloading_MembersInjector;
    private MembersInjector<ActivityPmHome> activityPmHome_MembersInjector;
    private MembersInjector<FragmentPmStoreTitle> fragmentPmStoreTitle_MembersInjector;
    private MembersInjector<FragmentPmStoreTitleGoogle> fragmentPmStoreTitleGoogle_MembersInjector;
    private MembersInjector<FragmentPmStoreTitleAmazon> fragmentPmStoreTitleAmazon_MembersInjector;
    private MembersInjector<FragmentPmTitles> fragmentPmTitles_MembersInjector;
    private MembersInjector<BrandedFragmentAmazonHome> brandedFragmentAmazonHome_MembersInjector;
    private MembersInjector<PMLibraryTitles> pMLibraryTitles_MembersInjector;
    private MembersInjector<FragmentPmOnDevice> fragmentPmOnDevice_MembersInjector;
    private MembersInjector<ActivitySearchTitle> activitySearchTitle_MembersInjector;
    private MembersInjector<FragmentSearchIssue> fragmentSearchIssue_MembersInjector;
    private MembersInjector<BaseFragment> baseFragment_MembersInjector;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // Null is rejected before initialize(), whose StartReadMagazineUtil provider reads
      // activityModule later, on its first get().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    private void initialize() {
        // Cached per subcomponent: the first get() pulls the application-wide LocalIssueCache,
        // FileTools, FilePathBuilder, DeviceInfo and GetCustomIssues, and every injector in this
        // subcomponent then sees the same StartReadMagazineUtil.
        this.provideStartReadMagazineUtilProvider = DoubleCheck.provider(new Provider<StartReadMagazineUtil>() {
        @Override
        public StartReadMagazineUtil get() {
          return activityModule.provideStartReadMagazineUtil(provideLocalIssueCacheProvider.get(),
                fileToolsProvider.get(), filePathBuilderProvider.get(), deviceInfoProvider.get(), getCustomIssuesProvider.get());
        }
      });
        // Arguments are matched to the injector's create parameters by position. These 24
        // providers recur in the same order in the other store-page injectors, which append their
        // own extras after RemoteConfigImpl.
        this.fragmentBaseStoreIssues_MembersInjector = FragmentBaseStoreIssues_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider);
        // Same 24 providers as FragmentBaseStoreIssues, with nothing appended.
        this.brandedFragmentHomeBase_MembersInjector = BrandedFragmentHomeBase_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider);
        // The store list with GooglePurchasing and GooglePushSetup appended, in that order.
        this.brandedFragmentGoogleHome_MembersInjector = BrandedFragmentGoogleHome_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider, provideGooglePurchasingProvider, googlePushSetupProvider);
        this.activityBrandedHome_MembersInjector = ActivityBrandedHome_MembersInjector.create(appInfoProvider, userPreferencesProvider, loginControllerProvider);
        this.giftActivationActivity_MembersInjector = GiftActivationActivity_MembersInjector.create(appRequestsProvider);
        // The first four arguments lead every fragment injector here and make up the whole of
        // BaseFragment's list at the end of this method.
        this.fragmentReadOnlyLogin_MembersInjector = FragmentReadOnlyLogin_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, analyticsSuiteProvider, accountDataProvider);
        // The library injectors share this eleven-provider list; FragmentBaseLibraryIssues appends
        // ServerAppInfo, ServerDataCustomBuild and AccountData, and the PM library pages build
        // further on one of the two lists.
        this.fragmentBaseLibraryInject_MembersInjector = FragmentBaseLibraryInject_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, libraryUtilsProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, provideArchivedItemsProvider, fileToolsProvider, mCPreferencesProvider);
        this.fragmentBaseLibraryIssues_MembersInjector = FragmentBaseLibraryIssues_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, libraryUtilsProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, provideArchivedItemsProvider, fileToolsProvider, mCPreferencesProvider, serverAppInfoProvider, serverDataCustomBuildProvider, accountDataProvider);
        // FragmentBaseLibraryIssues' fourteen providers plus AnalyticsSuite and MCHelp.
        this.pMLibraryIssuesFragment_MembersInjector = PMLibraryIssuesFragment_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, libraryUtilsProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, provideArchivedItemsProvider, fileToolsProvider, mCPreferencesProvider, serverAppInfoProvider, serverDataCustomBuildProvider, accountDataProvider, analyticsSuiteProvider, mCHelpProvider);
        this.readerActivity_MembersInjector = ReaderActivity_MembersInjector.create(filePathBuilderProvider, fileToolsProvider);
        this.popupCustomDownloading_MembersInjector = PopupCustomDownloading_MembersInjector.create(fileToolsProvider, serverDataCustomBuildProvider, imageLoaderStaticProvider);
        this.activityPmHome_MembersInjector = ActivityPmHome_MembersInjector.create(appInfoProvider, loginControllerProvider, imageLoaderStaticProvider, accountDataProvider);
        // The store list plus PmAppIndexing; the Google and Amazon title pages below extend this
        // same list.
        this.fragmentPmStoreTitle_MembersInjector = FragmentPmStoreTitle_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider, pmAppIndexingProvider);
        this.fragmentPmStoreTitleGoogle_MembersInjector = FragmentPmStoreTitleGoogle_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider, pmAppIndexingProvider, provideGooglePurchasingProvider);
        // Ends with PurchaseClickObserver and then AmazonPurchasing, while
        // BrandedFragmentAmazonHome below takes those two in the opposite order; each list must
        // follow its own create signature.
        this.fragmentPmStoreTitleAmazon_MembersInjector = FragmentPmStoreTitleAmazon_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider, pmAppIndexingProvider, purchaseClickObserverProvider, amazonPurchasingProvider);
        this.fragmentPmTitles_MembersInjector = FragmentPmTitles_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, analyticsSuiteProvider, mCPreferencesProvider);
        this.brandedFragmentAmazonHome_MembersInjector = BrandedFragmentAmazonHome_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, provideLocalIssueCacheProvider, serverAppInfoProvider, filteringProvider, deviceInfoProvider, userPreferencesProvider, provideShareProvider, appInfoProvider, libraryUtilsProvider, serverDataCustomBuildProvider, appRequestsProvider, analyticsSuiteProvider, pricingProvider, accountDataProvider, specialIssuesProvider, getCustomIssuesProvider, fileToolsProvider, loginToolsProvider, mCPreferencesProvider, baseStoreIssuesPresenterProvider, remoteConfigImplProvider, amazonPurchasingProvider, purchaseClickObserverProvider);
        // The eleven-provider library list plus AnalyticsSuite and MCHelp, without the three
        // extras FragmentBaseLibraryIssues adds.
        this.pMLibraryTitles_MembersInjector = PMLibraryTitles_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, libraryUtilsProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, provideArchivedItemsProvider, fileToolsProvider, mCPreferencesProvider, analyticsSuiteProvider, mCHelpProvider);
        // FragmentBaseLibraryIssues' fourteen providers plus LocalIssueCache and AnalyticsSuite.
        this.fragmentPmOnDevice_MembersInjector = FragmentPmOnDevice_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider, libraryUtilsProvider, appRequestsProvider, appInfoProvider, deviceInfoProvider, provideArchivedItemsProvider, fileToolsProvider, mCPreferencesProvider, serverAppInfoProvider, serverDataCustomBuildProvider, accountDataProvider, provideLocalIssueCacheProvider, analyticsSuiteProvider);
        this.activitySearchTitle_MembersInjector = ActivitySearchTitle_MembersInjector.create(appRequestsProvider);
        this.fragmentSearchIssue_MembersInjector = FragmentSearchIssue_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider);
        // Used only for FragmentBookmarks, which has no injector of its own.
        this.baseFragment_MembersInjector = BaseFragment_MembersInjector.create(readerRequestsProvider, imageLoaderStaticProvider, storageLocationProvider, provideStartReadMagazineUtilProvider);
    }

    /**
     * Each inject method forwards to the injector prepared in initialize(); the injector then
     * calls get() on its providers, which is when cached objects are first created.
     */
    @Override
    public void inject(FragmentBaseStoreIssues instance) {
      fragmentBaseStoreIssues_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(BrandedFragmentHomeBase instance) {
      brandedFragmentHomeBase_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(BrandedFragmentGoogleHome instance) {
      brandedFragmentGoogleHome_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(ActivityBrandedHome instance) {
      activityBrandedHome_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(GiftActivationActivity instance) {
      giftActivationActivity_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentReadOnlyLogin instance) {
      fragmentReadOnlyLogin_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentBaseLibraryInject instance) {
      fragmentBaseLibraryInject_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentBaseLibraryIssues instance) {
      fragmentBaseLibraryIssues_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(PMLibraryIssuesFragment instance) {
      pMLibraryIssuesFragment_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(ReaderActivity instance) {
      readerActivity_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(PopupCustomDownloading instance) {
      popupCustomDownloading_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(ActivityPmHome instance) {
      activityPmHome_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentPmStoreTitle instance) {
      fragmentPmStoreTitle_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentPmStoreTitleGoogle instance) {
      fragmentPmStoreTitleGoogle_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentPmStoreTitleAmazon instance) {
      fragmentPmStoreTitleAmazon_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentPmTitles instance) {
      fragmentPmTitles_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(BrandedFragmentAmazonHome instance) {
      brandedFragmentAmazonHome_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(PMLibraryTitles instance) {
      pMLibraryTitles_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentPmOnDevice instance) {
      fragmentPmOnDevice_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(ActivitySearchTitle instance) {
      activitySearchTitle_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(FragmentSearchIssue instance) {
      fragmentSearchIssue_MembersInjector.injectMembers(instance);
    }

    /**
     * Injected as a BaseFragment, so only the four BaseFragment providers are filled, and this
     * compiles only while FragmentBookmarks extends BaseFragment.
     */
    @Override
    public void inject(FragmentBookmarks instance) {
      baseFragment_MembersInjector.injectMembers(instance);
    }
  }

  // An inner class like ActivityComponentImpl, but it caches nothing of its own: the
  // LayoutInflater provider is unwrapped, and every other dependency comes from the outer
  // component's providers.
  private final class ViewComponentImpl implements ViewComponent {
    private final ViewModule viewModule;
    private Provider<LayoutInflater> provideLayoutInflaterProvider;
    private MembersInjector<MCBaseAdapter> mCBaseAdapter_MembersInjector;
    private MembersInjector<IssuePinProgress> issuePinProgress_MembersInjector;
    private MembersInjector<NavigationDrawerBase> navigationDrawerBase_MembersInjector;
    private MembersInjector<NavigationDrawerPM> navigationDrawerPM_MembersInjector;
    private MembersInjector<PmRatingCard> pmRatingCard_MembersInjector;
    private MembersInjector<SearchSuggestionsAdapter> searchSuggestionsAdapter_MembersInjector;
    private MembersInjector<BookmarksAdapter> bookmarksAdapter_MembersInjector;

    private ViewComponentImpl(ViewModule viewModule) {
      // Null is rejected here because the inflater provider reads viewModule on every get().
      this.viewModule = Preconditions.checkNotNull(viewModule);
      initialize();
    }

    private void initialize() {
        // Each get() calls viewModule.provideLayoutInflater() again; the adapters, the PM drawer
        // and the rating card all go through this one provider.
        this.provideLayoutInflaterProvider = new Provider<LayoutInflater>() {
        @Override
        public LayoutInflater get() {
          return viewModule.provideLayoutInflater();
        }
      };
        // The inflater provider is passed in as an object, so it must be assigned before this
        // statement, as it is above.
        this.mCBaseAdapter_MembersInjector = MCBaseAdapter_MembersInjector.create(provideLayoutInflaterProvider, imageLoaderStaticProvider, provideArchivedItemsProvider, deviceInfoProvider, getCustomIssuesProvider, filePathBuilderProvider, thumbnailImageLoaderProvider);
        this.issuePinProgress_MembersInjector = IssuePinProgress_MembersInjector.create(fileToolsProvider);
        this.navigationDrawerBase_MembersInjector = NavigationDrawerBase_MembersInjector.create(serverAppInfoProvider, appInfoProvider, userPreferencesProvider, appRequestsProvider, accountDataProvider, loginToolsProvider);
        // Takes NavigationDrawerBase's six providers in the same order, then DeviceInfo and the
        // LayoutInflater.
        this.navigationDrawerPM_MembersInjector = NavigationDrawerPM_MembersInjector.create(serverAppInfoProvider, appInfoProvider, userPreferencesProvider, appRequestsProvider, accountDataProvider, loginToolsProvider, deviceInfoProvider, provideLayoutInflaterProvider);
        this.pmRatingCard_MembersInjector = PmRatingCard_MembersInjector.create(mCHelpProvider, appInfoProvider, mCPreferencesProvider, provideLayoutInflaterProvider);
        this.searchSuggestionsAdapter_MembersInjector = SearchSuggestionsAdapter_MembersInjector.create(imageLoaderStaticProvider, provideLayoutInflaterProvider);
        this.bookmarksAdapter_MembersInjector = BookmarksAdapter_MembersInjector.create(provideLayoutInflaterProvider, imageLoaderStaticProvider);
    }

    /**
     * The inject methods below forward to the injectors built in initialize(), mixing this
     * subcomponent's inflater with the outer component's cached objects.
     */
    @Override
    public void inject(MCBaseAdapter instance) {
      mCBaseAdapter_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(IssuePinProgress instance) {
      issuePinProgress_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(NavigationDrawerBase instance) {
      navigationDrawerBase_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(NavigationDrawerPM instance) {
      navigationDrawerPM_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(PmRatingCard instance) {
      pmRatingCard_MembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(SearchSuggestionsAdapter instance) {
      searchSuggestionsAdapter_MembersInjector.injectMembers(instance);
    }

    /**
     * BookmarksAdapter gets the same two providers as SearchSuggestionsAdapter, passed in the
     * opposite order to match its own create signature.
     */
    @Override
    public void inject(BookmarksAdapter instance) {
      bookmarksAdapter_MembersInjector.injectMembers(instance);
    }
  }
}
