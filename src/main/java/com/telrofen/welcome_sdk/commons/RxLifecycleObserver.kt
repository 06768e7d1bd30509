/*
 * Turns an AndroidX Lifecycle into an RxJava stream of Lifecycle.Event values. observe() registers
 * this object on the lifecycle the first time, and each lifecycle callback then pushes its event
 * into a BehaviorSubject whose subscribers receive it on the Android main thread. Each
 * subscription increments subscriberCount and each disposal decrements it. When the count returns
 * to 0, dispatch tears the bridge down, so a later observe() registers again with a fresh subject.
 * dispatch serves both reading the counter and teardown, chosen by its integer arguments.
 */
package com.telrofen.welcome_sdk.commons

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicInteger

class RxLifecycleObserver(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {

    /**
     * Replaced on teardown; Observables returned earlier keep the old, completed subject, because
     * observe() reads this field when it builds the chain.
     */
    private var subject = BehaviorSubject.create<Lifecycle.Event>()
    private val subscriberCount = AtomicInteger(0)
    /**
     * Guards lifecycle.addObserver so repeated observe() calls register once; reset to false on
     * teardown.
     */
    private var subscribed = false

    companion object {
        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var mark: Int = 1

        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var seed: Int = 0

        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var localMark: Int = 0

        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var localSeed: Int = 1

        // key + check == 1 returns the observer's subscriber counter; any other sum resets the observer.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, check: Int, salt: Int): Any? {
            val inverted = key.inv()
            val result: Any?
            if (key * -381 + check * 192 + inverted * -191 + (key or (check or salt).inv()) * 191 +
                ((inverted or check).inv() or (check or salt.inv()).inv()) * 191 != 1
            ) {
                val observer = args[0] as RxLifecycleObserver
                val next = seed + 53
                mark = next % 128
                next % 2
                // Teardown order: the observer leaves the lifecycle first so no further events
                // reach the subject, current subscribers then get onComplete, and a fresh subject
                // and zeroed counter make the next observe() start from scratch.
                observer.lifecycle.removeObserver(observer)
                observer.subscribed = false
                observer.subject.onComplete()
                observer.subject = BehaviorSubject.create()
                observer.subscriberCount.set(0)
                val after = seed + 31
                mark = after % 128
                after % 2
                result = null
            } else {
                result = readCounter(args)
            }
            return result
        }

        /**
         * Returns the AtomicInteger itself rather than its value, so counterFor's callers can
         * change the shared count.
         */
        private fun readCounter(args: Array<Any?>): Any {
            val observer = args[0] as RxLifecycleObserver
            val base = seed
            val next = base + 17
            mark = next % 128
            val counter = observer.subscriberCount
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val after = base + 83
            mark = after % 128
            if (after % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return counter
        }

        @JvmStatic
        fun counterFor(observer: RxLifecycleObserver): AtomicInteger =
            dispatch(arrayOf(observer), 358686882, -358686881, System.currentTimeMillis().toInt()) as AtomicInteger
    }

    fun observe(): Observable<Lifecycle.Event> {
        fun incrementObserved(observer: RxLifecycleObserver) {
            val next = localSeed + 41
            localMark = next % 128
            if (next % 2 != 0) {
                counterFor(observer).incrementAndGet()
                throw NullPointerException()
            } else {
                counterFor(observer).incrementAndGet()
                val after = localMark + 21
                localSeed = after % 128
                after % 2
            }
        }

        fun notifyFunction(function: (Disposable) -> Unit, disposable: Disposable) {
            val next = mark + 27
            seed = next % 128
            if (next % 2 != 0) {
                function(disposable)
                throw NullPointerException()
            } else {
                function(disposable)
            }
        }

        fun onDisposed(observer: RxLifecycleObserver) {
            val next = mark + 69
            seed = next % 128
            if (next % 2 != 0) {
                observer.subscriberCount.decrementAndGet()
                throw ArithmeticException("/ by zero")
            } else {
                // Only the disposal that brings the count to 0 goes on to teardown; every other
                // disposal returns here.
                if (observer.subscriberCount.decrementAndGet() != 0) return
            }
            val after = seed + 55
            mark = after % 128
            after % 2
            dispatch(arrayOf(observer), 1504886629, -1504886629, System.identityHashCode(observer))
        }

        val base = mark
        val next = base + 81
        seed = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        } else {
            if (!subscribed) {
                val after = base + 125
                seed = after % 128
                after % 2
                // AndroidX brings a newly added observer up to the lifecycle's current state, and
                // the BehaviorSubject replays its latest event, so late subscribers still see the
                // most recent one.
                lifecycle.addObserver(this)
                subscribed = true
            }
        }
        val function: (Disposable) -> Unit = {
            val entry = localSeed + 3
            localMark = entry % 128
            entry % 2
            incrementObserved(this@RxLifecycleObserver)
            val exit = localSeed + 93
            localMark = exit % 128
            exit % 2
        }

        // hide() keeps callers from casting back to the subject, and doOnSubscribe counts each
        // subscription before observeOn. doOnDispose calls onDisposed, which tears down only at 0.
        // With two subscribers, the first disposal leaves 1 and keeps the bridge, and the second
        // reaches 0 and resets it.
        return subject
            .hide()
            .doOnSubscribe { disposable -> notifyFunction(function, disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onDisposed(this) }
    }

    /**
     * Each lifecycle callback forwards its event to whichever subject is current; after teardown
     * the observer is unregistered, so events stop until observe() is called again.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val next = seed + 1
        mark = next % 128
        if (next % 2 == 0) {
            subject.onNext(Lifecycle.Event.ON_CREATE)
            throw NullPointerException()
        } else {
            subject.onNext(Lifecycle.Event.ON_CREATE)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val next = seed + 101
        mark = next % 128
        if (next % 2 == 0) {
            subject.onNext(Lifecycle.Event.ON_START)
            throw NullPointerException()
        } else {
            subject.onNext(Lifecycle.Event.ON_START)
            val after = mark + 17
            seed = after % 128
            after % 2
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val next = seed + 97
        mark = next % 128
        if (next % 2 == 0) {
            subject.onNext(Lifecycle.Event.ON_RESUME)
            throw NullPointerException()
        } else {
            subject.onNext(Lifecycle.Event.ON_RESUME)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val next = mark + 25
        seed = next % 128
        if (next % 2 != 0) {
            subject.onNext(Lifecycle.Event.ON_PAUSE)
            throw NullPointerException()
        } else {
            subject.onNext(Lifecycle.Event.ON_PAUSE)
            val after = mark + 19
            seed = after % 128
            if (after % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val next = seed + 107
        mark = next % 128
        if (next % 2 == 0) {
            subject.onNext(Lifecycle.Event.ON_STOP)
            throw NullPointerException()
        } else {
            subject.onNext(Lifecycle.Event.ON_STOP)
            val after = seed + 29
            mark = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val next = mark + 107
        seed = next % 128
        next % 2
        // ON_DESTROY is forwarded like any other event; it does not itself complete the subject or
        // remove the observer.
        subject.onNext(Lifecycle.Event.ON_DESTROY)
        val after = mark + 93
        seed = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun disposeSelf() {
        dispatch(arrayOf(this), 1504886629, -1504886629, System.identityHashCode(this))
    }
}
