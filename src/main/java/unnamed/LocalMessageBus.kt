package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The app's in-process message bus: screens and view models post a type (and maybe a payload) and
 * every registered listener gets it on the main thread. Types: 1 user cleared, 2 user detail
 * updated, 3 SDKs started after the agreement, 4 feedback read, 5 account deleted, 6 role removed,
 * 7 role edited.
 */
class LocalMessageBus private constructor() {

    /** Listeners implement whichever of the three callbacks they use; the others stay empty. */
    interface LocalMessageListener {
        fun onMessageEvent(localMessage: LocalMessage) {}
        fun onLocalMessage(localMessage: LocalMessage) {}
        fun onEvent(localMessage: LocalMessage) {}
    }

    data class LocalMessage(val type: Int, val data: Any? = null)

    private val listeners = mutableListOf<LocalMessageListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(listener: LocalMessageListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    @Synchronized
    fun unregister(listener: LocalMessageListener) {
        listeners.remove(listener)
    }

    fun post(type: Int, data: Any? = null) = post(LocalMessage(type, data))

    fun post(message: LocalMessage) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { post(message) }
            return
        }
        synchronized(this) { listeners.toList() }.forEach {
            it.onMessageEvent(message)
            it.onLocalMessage(message)
            it.onEvent(message)
        }
    }

    companion object {
        const val TYPE_FEEDBACK_VISIBLE = 100
        const val TYPE_FEEDBACK_OPEN = 101

        @JvmStatic
        @get:JvmName("instance")
        val instance by lazy { LocalMessageBus() }

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun get() = instance
    }
}
