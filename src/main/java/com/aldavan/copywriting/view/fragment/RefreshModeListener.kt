package com.aldavan.copywriting.view.fragment

import android.view.View
import com.tencent.mmkv.MMKV
import unnamed.UserStorage

/** The mode icon of RootChatFragment: rebuilds its tabs for the stored assistant-only (check) mode. */
internal class RefreshModeListener(private val fragment: RootChatFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.refreshViewByCheckModeChanged(UserStorage.isAssistantOnly(MMKV.defaultMMKV()))
    }
}
