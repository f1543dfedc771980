/*
 * Turns an HTTP call into a one-shot reactive source. Each subscription builds a call from
 * callFactory, runs it, parses the response with parser, and emits the single result followed by
 * completion, or an error. isSync chooses between an emitter that executes the call on the
 * subscribing thread and one that enqueues it and continues in its callbacks. When isStreaming is
 * set and the observer is a StreamObserver, the observer is attached to the parser or to the
 * factory's progress listeners before the request starts. Disposing cancels the call and
 * suppresses further emissions.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import rxhttp.wrapper.parse.StreamParser;

public final class ParseObservable<T> extends SourceObservable<T> {

    public final CallFactory callFactory;
    public final Parser<T> parser;

    /**
     * Selects ParseEmitter, which blocks the subscribing thread, instead of AsyncParseEmitter; it
     * is false by default.
     */
    public boolean isSync = false;

    public boolean isStreaming = false;

    public ParseObservable(CallFactory callFactory, Parser<T> parser) {
        this.callFactory = callFactory;
        this.parser = parser;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribeActual(ResultObserver<? super T> observer) {
        ParseEmitter parseEmitter = isSync ? new ParseEmitter<>(observer, callFactory, parser)
            : new AsyncParseEmitter<>(observer, callFactory, parser);
        observer.onSubscribe(parseEmitter);
        // The observer may dispose inside onSubscribe; returning here means no call is ever
        // created.
        if (parseEmitter.isDisposed()) return;

        if (isStreaming && observer instanceof StreamObserver) {
            StreamObserver streamObserver = (StreamObserver) observer;
            if (parser instanceof StreamParser) {
                ((StreamParser) parser).ﺯﺵتﻝ(streamObserver);
            } else if (callFactory instanceof ProgressCallFactory) {
                ((ProgressCallFactory) callFactory).listeners().addObserver(streamObserver);
            }
        }
        parseEmitter.parseAndEmit();
    }

    public static class ParseEmitter<T> implements Disposable {

        public final ResultObserver<? super T> observer;

        public final CallFactory callFactory;

        public final Parser<T> parser;

        /**
         * Volatile because dispose may run on another thread while the request or callback is in
         * progress; it is checked before each emission.
         */
        public volatile boolean disposed;

        /**
         * Assigned at the start of parseAndEmit so that dispose can cancel it.
         */
        public HttpCall call;

        public AtomicReference<Disposable> upstream = new AtomicReference<>();

        public ParseEmitter(ResultObserver<? super T> observer, CallFactory callFactory, Parser<T> parser) {
            this.observer = observer;
            this.callFactory = callFactory;
            this.parser = parser;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.upstream);
            this.disposed = true;
            // Null while dispose runs before parseAndEmit has created the call.
            if (this.call != null) this.call.cancel(); //取消请求
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public void parseAndEmit() {
            HttpCall call = this.call = callFactory.newCall();
            HttpResponse response;
            try {
                //同步请求
                response = call.execute();

                //解析Response
                T result = parser.parse(response);

                //这里还是检查一下，提高代码健壮性
                Objects.requireNonNull(result, "The onParse function returned a null value.");

                // Disposal is checked before each signal, so a dispose between onNext and
                // onComplete still prevents completion.
                if (!disposed) observer.onNext(result);// 投递下游
                if (!disposed) observer.onComplete();  // 完成

            } catch (Throwable t) {
                //请求错误，解析错误，都会走到这里
                emitError(this.call, t);
            }
        }

        /**
         * Logs the error with the request URL and reports every error. If already disposed, the
         * error goes to ErrorHandler instead of the observer, so it is not dropped silently.
         */
        public void emitError(HttpCall call, Throwable t) {
            Logger.error(call.request().url().toString(), t);
            ErrorReporter.report(t);
            if (!disposed) {
                observer.onError(t);    //投递到下游
            } else {
                ErrorHandler.handle(t);
            }
        }
    }

    public static class AsyncParseEmitter<T> extends ParseEmitter<T> implements ResponseCallback {

        public AsyncParseEmitter(ResultObserver<? super T> observer, CallFactory callFactory, Parser<T> parser) {
            super(observer, callFactory, parser);
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            try {
                //解析Response
                T result = parser.parse(response);

                //这里还是检查一下，提高代码健壮性
                Objects.requireNonNull(result, "The onParse function returned a null value.");

                if (!disposed) observer.onNext(result); // 投递下游
                if (!disposed) observer.onComplete();   // 完成

            } catch (Throwable t) {
                //请求错误，解析错误，都会走到这里
                emitError(call, t);
            }
        }

        @Override
        public void onFailure(HttpCall call, IOException IOException) {
            // Transport failures take the same error path as parse failures in onResponse.
            emitError(call, IOException);
        }

        /**
         * 发起请求
         */
        @Override
        public void parseAndEmit() {
            HttpCall call = this.call = callFactory.newCall();
            //异步请求
            call.enqueue(this);
        }
    }
}
