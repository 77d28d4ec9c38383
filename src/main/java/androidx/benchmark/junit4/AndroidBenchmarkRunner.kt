package androidx.benchmark.junit4

import androidx.benchmark.IsolationActivity
import androidx.test.runner.AndroidJUnitRunner

/**
 * Test runner for benchmarking, supplying an [IsolationActivity], which can be used to isolate
 * the work measured in a [androidx.benchmark.BenchmarkState] from any potential sources of jank on
 * the main thread.
 *
 * @see AndroidJUnitRunner
 */
class AndroidBenchmarkRunner : AndroidJUnitRunner() {
    /**
     * Replaces the default wait: rather than waiting for activities to finish, keeps
     * IsolationActivity resumed, launching it only when not.
     */
    override fun waitForActivitiesToComplete() {
        var resumed = false
        runOnMainSync(Runnable { resumed = IsolationActivity.getResumed() })
        if (!resumed) {
            IsolationActivity.launchSingleton()
        }
    }

    override fun onDestroy() {
        // Finish the singleton first, so the base wait has no activity to block on.
        IsolationActivity.finishSingleton()
        super.waitForActivitiesToComplete()
        super.onDestroy()
    }
}
