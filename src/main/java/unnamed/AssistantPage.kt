package unnamed

/** A chat page with a "clear conversation" action (AssistantFragment, ChatFragment). */
interface AssistantPage {
    fun onClearConversationClick()
}
