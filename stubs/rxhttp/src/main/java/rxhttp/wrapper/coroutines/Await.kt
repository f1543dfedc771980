// Stand-in for rxhttp's Await, which no registry here serves: a request result to be awaited.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
