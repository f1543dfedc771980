/*
 * A ScopeCoroutine that carries a time limit and can be scheduled as a Runnable.
 */
package unnamed;

import kotlinx.coroutines.TimeoutKt;

// 给ScopeCoroutine嵌套了Runnable接口的一层封装
public final class TimeoutCoroutine extends ScopeCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, CoroutineContinuation uCont) {
        super(uCont.getContext(), uCont);
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        // Running it resumes this coroutine with the result that TimeoutKt.ﻝبـق builds from the
        // limit and the coroutine itself.
        resumeWith(TimeoutKt.ﻝبـق(timeMillis, this));
    }

    @Override
    public String nameString() {
        return super.nameString() + "(timeMillis=" + timeMillis + ")";
    }
}
