/*
 * Wires an IDTypeChooserPresenter into an IDTypeChooserActivity. create wraps a presenter
 * provider, and injectMembers pulls one presenter from it and hands it to the static
 * injectMPresenter, which writes it into the activity. The two static counters, sequence and
 * cursor, are shared by every instance. Each step sets one counter from the other plus a constant,
 * modulo 128, so both stay within 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IDTypeChooserActivity_MembersInjector implements MembersInjector {
  private static int sequence = 1;
  private static int cursor;
  /**
   * Queried once per injectMembers call; whether it returns a new or a shared presenter is up to
   * the provider.
   */
  private final Provider<IDTypeChooserPresenter> mPresenterProvider;

  public IDTypeChooserActivity_MembersInjector(Provider<IDTypeChooserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IDTypeChooserActivity> create(
      Provider<IDTypeChooserPresenter> mPresenterProvider) {
    IDTypeChooserActivity_MembersInjector iDTypeChooserActivity_MembersInjector = new IDTypeChooserActivity_MembersInjector(mPresenterProvider);
    // Starting from sequence 1, the first create sets cursor to (1 + 119) % 128 = 120.
    int i = sequence + 119;
    cursor = i % 128;
    int i1 = i % 2;
    return iDTypeChooserActivity_MembersInjector;
  }

  @Override
  public final void injectMembers(Object instance) {
    int i = cursor + 35;
    sequence = i % 128;
    int i1 = i % 2;
    // The cast throws ClassCastException if the object is not an IDTypeChooserActivity.
    injectMembers((IDTypeChooserActivity) instance);
    int i2 = sequence + 103;
    cursor = i2 % 128;
    int i3 = i2 % 2;
  }

  public final void injectMembers(IDTypeChooserActivity instance) {
    int i = cursor + 75;
    sequence = i % 128;
    // The parity of the counter sum selects the branch; with cursor at 120 the sum is 195, which
    // is odd, so control reaches the plain injection below.
    if (i % 2 == 0) {
      injectMPresenter(instance, mPresenterProvider.get());
      Object obj = null;
      obj.hashCode();
      throw null;
    }
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Stores the presenter in the activity's mPresenter field as given, with no null check.
   */
  public static void injectMPresenter(IDTypeChooserActivity instance, IDTypeChooserPresenter mPresenter) {
    int i = cursor + 27;
    sequence = i % 128;
    // cursor is still 120, giving 147, which is odd, so the assignment below runs; the later check
    // sees 120 + 23 = 143, also odd, so the method returns.
    if (i % 2 == 0) {
      instance.mPresenter = mPresenter;
      throw null;
    }
    instance.mPresenter = mPresenter;
    int i1 = cursor + 23;
    sequence = i1 % 128;
    if (i1 % 2 == 0) {
      Object obj = null;
      obj.hashCode();
      throw null;
    }
  }
}
