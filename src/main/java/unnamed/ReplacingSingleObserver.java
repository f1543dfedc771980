/*
 * Forwards success and error results to a downstream ResultObserver. It does not pass on the
 * subscription; instead it stores each incoming Disposable in a shared AtomicReference. Whoever
 * holds that reference can then cancel the current upstream.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingSingleObserver implements ResultObserver {
    public final AtomicReference disposableRef;
    public final ResultObserver downstream;

    public ReplacingSingleObserver(AtomicReference atomicReference, ResultObserver observer) {
        this.disposableRef = atomicReference;
        this.downstream = observer;
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // DisposableHelper.replace swaps in the new Disposable without disposing the previous one.
        // If the reference already holds the disposed marker, the incoming one is disposed
        // instead. The downstream's onSubscribe is never called.
        DisposableHelper.replace(this.disposableRef, disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        this.downstream.onSuccess(obj);
    }
}
