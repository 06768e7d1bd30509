/*
 * Sets the presenter field of a NameActivity from a Provider of NamePresenter, under Dagger's
 * MembersInjector contract. Each injectMembers call fetches one presenter and passes it to the
 * static injectPresenter, which assigns the activity field.
 */
package com.telrofen.welcome_sdk.ui.name;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameActivity_MembersInjector implements MembersInjector {
  // Rolling counters that drive the opaque branch checks below.
  private static int counterB;

  private static int counterA = 1;

  /**
   * Read once per injection; the injector itself keeps no presenter between calls.
   */
  private final Provider<NamePresenter> presenterProvider;

  @Override
  public final void injectMembers(Object instance) {
    int i = counterB + 25;
    counterA = i % 128;
    int i1 = i % 2;
    injectMembers((NameActivity) instance);
    if (i1 == 0) {
      int i2 = 40 / 0;
    }
  }

  public NameActivity_MembersInjector(Provider<NamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NameActivity> create(Provider<NamePresenter> presenterProvider) {
    NameActivity_MembersInjector nameActivity_MembersInjector = new NameActivity_MembersInjector(presenterProvider);
    int i = counterA + 25;
    counterB = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return nameActivity_MembersInjector;
  }

  public final void injectMembers(NameActivity instance) {
    int i = counterB + 23;
    counterA = i % 128;
    int i1 = i % 2;
    injectPresenter(instance, this.presenterProvider.get());
    int i2 = counterB + 87;
    counterA = i2 % 128;
    if (i2 % 2 == 0) {
      ((Object)null).hashCode();
      throw null;
    }
  }

  /**
   * Static, so the assignment can be reused with a presenter obtained elsewhere.
   */
  public static void injectPresenter(NameActivity instance, NamePresenter presenter) {
    int i = counterB + 43;
    counterA = i % 128;
    int i1 = i % 2;
    instance.presenter = presenter;
    int i2 = counterA + 11;
    counterB = i2 % 128;
    int i3 = i2 % 2;
  }
}
