package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem

internal class AssistantChatLayoutResolver(checkModel: Boolean) : Function2<ChatItem, Int, Int> {

    private val checkModel = checkModel

    // Picks the item layout from the chat item type and the display model
    override fun invoke(data: ChatItem, position: Int): Int {
        // Type 1 (a reply) maps to the assistant's reply layout and every other type to the
        // user's; checkModel selects the check-model layouts.
        return if (checkModel) if (data.type == 1) R.layout.item_chat_server_check_model else R.layout.item_chat_me_check_model else if (data.type == 1) R.layout.item_assistant_server else R.layout.item_chat_me
    }

}
