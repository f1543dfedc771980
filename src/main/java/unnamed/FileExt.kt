package unnamed

/** File-name helpers. */
object FileExt {
    /** The extension of the last path segment with its leading dot (".png"), or null when it has none. */
    fun getExtension(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot <= 0 || dot == name.length - 1) null else name.substring(dot)
    }
}
