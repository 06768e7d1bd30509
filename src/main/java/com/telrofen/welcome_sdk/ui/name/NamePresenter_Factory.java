/*
 * Creates NamePresenter objects for Dagger from a repository provider and a view provider. get
 * calls createPresenter, which takes one IncodeWelcomeRepository and one NameContract.View from
 * the providers and passes them to the static newInstance, where the NamePresenter constructor
 * runs. A new presenter is built on each get call. Whether the repository or view instances are
 * shared depends on the providers.
 */
package com.telrofen.welcome_sdk.ui.name;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NamePresenter_Factory implements Factory {
  // Rolling counters that drive the opaque branch checks below.
  private static int counterA = 1;

  private static int counterB;

  /**
   * Supplies the first constructor argument; it is fetched anew for every presenter built.
   */
  private final Provider<IncodeWelcomeRepository> repositoryProvider;

  /**
   * Supplies the second constructor argument, fetched after the repository.
   */
  private final Provider<NameContract.View> viewProvider;

  @Override
  public final Object get() {
    int i = counterB + 61;
    counterA = i % 128;
    NamePresenter namePresenter;
    if (i % 2 == 0) {
      namePresenter = createPresenter();
      int i1 = 67 / 0;
    } else {
      namePresenter = createPresenter();
    }
    int i2 = counterB + 85;
    counterA = i2 % 128;
    int i3 = i2 % 2;
    return namePresenter;
  }

  public NamePresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider,
      Provider<NameContract.View> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Both providers are queried on each call, the repository first and the view second, by Java's
   * left-to-right argument evaluation.
   */
  public final NamePresenter createPresenter() {
    int i = counterB + 47;
    counterA = i % 128;
    NamePresenter namePresenter;
    if (i % 2 == 0) {
      namePresenter = newInstance(this.repositoryProvider.get(), this.viewProvider.get());
      int i1 = 82 / 0;
    } else {
      namePresenter = newInstance(this.repositoryProvider.get(), this.viewProvider.get());
    }
    return namePresenter;
  }

  /**
   * No provider is called at construction time, so dependencies are resolved only when a presenter
   * is first requested.
   */
  public static NamePresenter_Factory create(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<NameContract.View> viewProvider) {
    NamePresenter_Factory namePresenter_Factory = new NamePresenter_Factory(repositoryProvider, viewProvider);
    int i = counterB + 69;
    counterA = i % 128;
    if (i % 2 == 0) {
      ((Object)null).hashCode();
      throw null;
    }
    return namePresenter_Factory;
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static NamePresenter newInstance(IncodeWelcomeRepository repository, NameContract.View view) {
    NamePresenter namePresenter = new NamePresenter(repository, view);
    int i = counterA + 19;
    counterB = i % 128;
    int i1 = i % 2;
    return namePresenter;
  }
}
