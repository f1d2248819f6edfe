package com.dorbeno.app.view.main.settings;

import database.DatabaseCacheStore;

import dagger.MembersInjector;

/**
 * Assigns the field directly, so it must stay non-private in SettingsFragment.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  public static void injectDependency(SettingsFragment fragment, DatabaseCacheStore databaseCacheStore) {
    fragment.databaseCacheStore = databaseCacheStore;
  }
}
