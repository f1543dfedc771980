/*
 * Returns the list from PromptsTags.Companion(null).def(), built anew on each invoke.
 */
package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.network.response.PromptsTags

internal object PromptsTopTags: () -> List<PromptsTags> {
    override fun invoke() = PromptsTags.Companion(null).def()
}
