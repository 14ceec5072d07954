/*
 * A Dagger subcomponent, built with a ViewModule, that fills the @Inject fields of the adapters,
 * navigation drawers and custom views listed below. Each inject method takes one concrete type,
 * and it sets the members declared on that type and its supertypes.
 */
package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.adapters.BookmarksAdapter;
import com.dorvavo.magclonerbase.adapters.MCBaseAdapter;
import com.dorvavo.magclonerbase.pm.search.SearchSuggestionsAdapter;
import com.dorvavo.magclonerbase.pm.views.PmRatingCard;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerPM;
import com.dorvavo.magclonerbase.views.IssuePinProgress;

import dagger.Subcomponent;

/**
 * As a subcomponent it can use every binding of its parent component, plus the LayoutInflater that
 * ViewModule supplies.
 */
@Subcomponent(modules = ViewModule.class)
public interface ViewComponent {

  void inject(MCBaseAdapter mCBaseAdapter);

  void inject(IssuePinProgress issuePinProgress);

  void inject(NavigationDrawerBase navigationDrawerBase);

  void inject(NavigationDrawerPM navigationDrawerPM);

  void inject(PmRatingCard pmRatingCard);

  void inject(SearchSuggestionsAdapter searchSuggestionsAdapter);

  void inject(BookmarksAdapter bookmarksAdapter);
}
