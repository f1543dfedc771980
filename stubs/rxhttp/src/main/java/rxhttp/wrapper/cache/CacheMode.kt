// Stand-in for rxhttp's CacheMode, which no registry here serves: the cache modes the app uses.
package rxhttp.wrapper.cache

enum class CacheMode {
    /** Network only; nothing is read from or written to the cache (the default). */
    ONLY_NETWORK,

    /** A cached answer younger than the valid time is used; otherwise the network, whose 2xx answer is cached. */
    READ_CACHE_FAILED_REQUEST_NETWORK,
}
