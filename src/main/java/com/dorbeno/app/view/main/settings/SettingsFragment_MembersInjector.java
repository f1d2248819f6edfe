/*
 * Fills one SettingsFragment field from a DatabaseCacheStore provider: injectMembers draws a value
 * on each call and passes it to the static setter.
 */
package com.dorbeno.app.view.main.settings;

import database.DatabaseCacheStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DatabaseCacheStore> databaseCacheStoreProvider;

  public SettingsFragment_MembersInjector(Provider<DatabaseCacheStore> databaseCacheStoreProvider) {
    this.databaseCacheStoreProvider = databaseCacheStoreProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectDependency(instance, databaseCacheStoreProvider.get());
  }

  /**
   * Assigns the store to the field named gdprHelpCenterViewManager, which must be reachable from
   * this package; other code may call this directly.
   */
  public static void injectDependency(SettingsFragment fragment, DatabaseCacheStore databaseCacheStore) {
    fragment.gdprHelpCenterViewManager = databaseCacheStore;
  }
}
