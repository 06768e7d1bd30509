/*
 * Supplies a ProcessIdActivity with its presenter once the activity exists: injectMembers pulls
 * one ProcessIdPresenter from the stored provider and hands it to injectMPresenter, which writes
 * it into the activity's presenter field.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessIdActivity_MembersInjector implements MembersInjector<ProcessIdActivity> {
  private final Provider<ProcessIdPresenter> mPresenterProvider;

  public ProcessIdActivity_MembersInjector(Provider<ProcessIdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProcessIdActivity> create(
      Provider<ProcessIdPresenter> mPresenterProvider) {
    return new ProcessIdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProcessIdActivity instance) {
    // get() runs on every injection, so whether two injections share a presenter depends on the
    // provider passed in.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ProcessIdActivity instance, ProcessIdPresenter mPresenter) {
    // This is a direct field write, so presenter must be non-private and visible from this
    // package.
    instance.presenter = mPresenter;
  }
}
