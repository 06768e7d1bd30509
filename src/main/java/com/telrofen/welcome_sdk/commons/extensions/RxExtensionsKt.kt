/*
 * Lets disposables be added to a CompositeDisposable with the += operator.
 */
package com.telrofen.welcome_sdk.commons.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
