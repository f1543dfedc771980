/*
 * Chooses a row layout for a chat item: `type == 1` gives a server layout and any other type gives
 * a user layout. `checkModel`, fixed at construction, switches both to their check-model variants;
 * `position` is ignored.
 */
package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem

internal class ItemLayoutResolver(val checkModel: Boolean) : (ChatItem, Int) -> Int {
    override fun invoke(item: ChatItem, position: Int): Int {
        return if (checkModel) {
            if (item.type == 1) {
                R.layout.item_chat_server_check_model
            } else {
                R.layout.item_chat_me_check_model
            }
        } else {
            if (item.type == 1) {
                R.layout.item_chat_server
            } else {
                R.layout.item_chat_me
            }
        }
    }
}
