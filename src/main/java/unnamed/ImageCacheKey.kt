package unnamed

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * The disk-cache key under which Glide keeps the source data of an image loaded from [url]: Glide's
 * data-cache key feeds the GlideUrl's cache key (the url) and an empty signature to the digest, so
 * the url's bytes alone give the same cache file.
 */
class ImageCacheKey(private val url: String) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(url.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ImageCacheKey && other.url == url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImageCacheKey{url=$url}"
}
