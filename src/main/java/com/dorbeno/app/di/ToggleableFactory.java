package com.dorbeno.app.di;

import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.Toggleable;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Stateless; a null from provideManagerBinding throws NullPointerException here instead of
 * entering the graph.
 */
public final class ToggleableFactory implements DependencyFactory {
    public static Toggleable provideToggleable(AppModule appModule, LoginStateProvider loginStateProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideManagerBinding(loginStateProvider));
    }
}
