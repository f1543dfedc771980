package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem
import kotlin.jvm.functions.Function2

internal class ChatItemLayoutResolver(checkModel: Boolean) : Function2<ChatItem, Int, Int> {

    private val checkModel = checkModel

    // Picks the item layout from the chat item type and the display model
    override fun invoke(data: ChatItem, position: Int): Int {
        // Type 1 maps to a question layout and every other type to an answer; checkModel selects
        // the "3" layouts over the "2" ones.
        return if (checkModel) if (data.type == 1) R.layout.item_question3 else R.layout.item_answer3 else if (data.type == 1) R.layout.item_question2 else R.layout.item_answer2
    }

}
