package unnamed

import com.aldavan.copywriting.network.response.Prompts
import org.greenrobot.eventbus.EventBus

/**
 * The app's access to greenrobot's EventBus. Update info and the chosen role are sticky: a screen
 * that registers later still gets the last one.
 */
class EventBusManager private constructor() {
    private val bus: EventBus get() = EventBus.getDefault()

    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun post(event: Any) = bus.postSticky(event)

    fun postPrompts(prompts: Prompts) = post(prompts)

    companion object {
        private val sInstance by lazy { EventBusManager() }

        @JvmStatic
        fun getInstance() = sInstance
    }
}

/** The VIP screen's name for the default bus (getStickyEvent). */
object StickyEventBus {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()
}

/** Event class marking a pending payment for the chat settings. */
class ChatSettingsBus
