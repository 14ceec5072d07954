/*
 * Fills the four injected fields of a PmRatingCard from Dagger providers. The constructor, or the
 * static create factory, stores one provider per dependency. injectMembers then calls get() on
 * each provider and assigns the results directly to the card's package-visible fields. The static
 * inject methods set a single field from a given provider.
 */
package com.dorvavo.magclonerbase.pm.views;

import android.view.LayoutInflater;

import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.utils.AppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PmRatingCard_MembersInjector implements MembersInjector<PmRatingCard> {
	private final Provider<MCHelp> mHelpProvider;

	private final Provider<AppInfo> mAppInfoProvider;

	private final Provider<MCPreferences> mPreferencesProvider;

	private final Provider<LayoutInflater> mLayoutInflaterProvider;

	public PmRatingCard_MembersInjector(Provider<MCHelp> mHelpProvider,
			Provider<AppInfo> mAppInfoProvider,
			Provider<MCPreferences> mPreferencesProvider,
			Provider<LayoutInflater> mLayoutInflaterProvider) {  
		// These checks run only when the JVM has assertions enabled; otherwise a null provider is
		// stored and fails later in get().
		assert mHelpProvider != null;
		this.mHelpProvider = mHelpProvider;
		assert mAppInfoProvider != null;
		this.mAppInfoProvider = mAppInfoProvider;
		assert mPreferencesProvider != null;
		this.mPreferencesProvider = mPreferencesProvider;
		assert mLayoutInflaterProvider != null;
		this.mLayoutInflaterProvider = mLayoutInflaterProvider;
	}

	public static MembersInjector<PmRatingCard> create(Provider<MCHelp> mHelpProvider,
			Provider<AppInfo> mAppInfoProvider,
			Provider<MCPreferences> mPreferencesProvider,
			Provider<LayoutInflater> mLayoutInflaterProvider) {  
		return new PmRatingCard_MembersInjector(mHelpProvider, mAppInfoProvider, mPreferencesProvider, mLayoutInflaterProvider);
	}

	@Override
	public void injectMembers(PmRatingCard instance) {
		// A null card is rejected up front so that no provider is consulted for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get() is called on each injection, so whether cards share an instance depends on how
		// each provider is scoped.
		instance.mHelp = mHelpProvider.get();
		instance.mAppInfo = mAppInfoProvider.get();
		instance.mPreferences = mPreferencesProvider.get();
		instance.mLayoutInflater = mLayoutInflaterProvider.get();
	}

	/**
	 * Unlike injectMembers, these single-field setters do not check the card for null.
	 */
	public static void injectMHelp(PmRatingCard instance, Provider<MCHelp> mHelpProvider) {
		instance.mHelp = mHelpProvider.get();
	}

	public static void injectMAppInfo(PmRatingCard instance, Provider<AppInfo> mAppInfoProvider) {
		instance.mAppInfo = mAppInfoProvider.get();
	}

	public static void injectMPreferences(PmRatingCard instance, Provider<MCPreferences> mPreferencesProvider) {
		instance.mPreferences = mPreferencesProvider.get();
	}

	public static void injectMLayoutInflater(PmRatingCard instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
		instance.mLayoutInflater = mLayoutInflaterProvider.get();
	}
}
