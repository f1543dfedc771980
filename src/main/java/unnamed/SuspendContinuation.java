/*
 * A continuation that delivers its result to a wrapped completion. It does so either directly or
 * through that completion's dispatcher, after wrapping the value with ResultWrapper. For
 * call-stack walking it exposes the completion as its caller frame. It always reports that
 * dispatch is needed, and it can reach its parent job through the job link from getJob.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class SuspendContinuation extends ContinuationBase implements CallStackFrame {
    public final Resumable completion;

    public SuspendContinuation(CoroutineContext coroutineContext, Resumable continuation) {
        super(coroutineContext, true, true);
        this.completion = continuation;
    }

    @Override
    public final CallStackFrame getCallerFrame() {
        Resumable continuation = this.completion;
        if (continuation instanceof CallStackFrame) {
            return (CallStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return true;
    }

    /**
     * Null when getJob returns no link; otherwise returns that link's parent.
     */
    public final CoroutineJob getParentJob() {
        ParentLink parentLink = getJob();
        if (parentLink != null) {
            return parentLink.getParent();
        }
        return null;
    }

    // Resumes the completion without going through a dispatcher.
    @Override
    public void resumeDirectly(Object obj) {
        Resumable continuation = this.completion;
        continuation.resumeWith(ResultWrapper.wrap(obj, continuation));
    }

    // Resumes the completion through its dispatcher.
    @Override
    public void dispatchResume(Object obj) {
        DispatchHelper.dispatch$default(ContinuationCasts.dispatched(this.completion), ResultWrapper.wrap(obj, this.completion), null, 2, null);
    }
}
