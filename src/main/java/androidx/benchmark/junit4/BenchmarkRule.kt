package androidx.benchmark.junit4

import androidx.benchmark.BenchmarkState
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * JUnit4 TestRule for benchmarking on device.
 *
 * Use by constructing in your JUnit4 test class, for instance:
 * ```
 * class MyBenchmarkTestCase {
 *     @get:Rule
 *     val benchmarkRule = BenchmarkRule()
 *
 *     @Test
 *     fun myBenchmark() {
 *         // any setup...
 *         benchmarkRule.measureRepeated {
 *             // operation to be measured
 *         }
 *     }
 * }
 * ```
 */
class BenchmarkRule : TestRule {
    val state = BenchmarkState()
    private var applied = false

    /**
     * Scope of a single benchmark iteration.
     *
     * Defines the boundary that each iteration of measured work must return to, so the timer
     * can start the next iteration.
     */
    class Scope

    val scope = Scope()

    override fun apply(base: Statement, description: Description): Statement {
        return Statement {
            // Each rule instance may run only once, since its single state would otherwise be
            // shared.
            check(!applied) { "Error: Used benchmark rule ${description.methodName} multiple times"
            }
            applied = true

            base.evaluate()

            // Stats are printed only if the test body returns normally; an exception skips them.
            state.stats.forEach {
                println("    ${it.name} min ${it.minRunTime}, median ${it.medianRunTime}")
            }
        }
    }
}

/**
 * Benchmark measuring given block of code, which must have an iteration-loop.
 *
 * ```
 * @get:Rule
 * val benchmarkRule = BenchmarkRule()
 *
 * @Test
 * fun mathOperation() {
 *     // any setup here to be excluded from timing...
 *     benchmarkRule.measureRepeated {
 *         for (i in 0..10000) {
 *             // work to be measured
 *         }
 *     }
 * }
 * ```
 */
fun BenchmarkRule.measureRepeated(block: BenchmarkRule.Scope.() -> Unit) {
    // Read into locals once, so the hot loop does not repeat property access.
    val localState = state
    val localScope = scope
    while (true) {
        // Count down remaining iterations directly; only consult the state when they run out.
        val keepRunning = if (localState.iterationsRemaining > 1) {
            localState.iterationsRemaining--
            true
        } else {
            // At one or fewer remaining, the state decides; false returns before the block runs
            // again.
            localState.keepRunningInternal()
        }
        if (!keepRunning) {
            return
        }
        block(localScope)
    }
}

/**
 * Utility inlined function to leverage SAM conversion.
 *
 * By doing this as an inline function and not direct function override, the syntax looks like a
 * statement.
 */
inline fun Statement(crossinline evaluate: () -> Unit) = object : Statement() {
    override fun evaluate() {
        evaluate()
    }
}
