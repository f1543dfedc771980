package com.aldavan.copywriting.viewmodel

import com.aldavan.copywriting.network.response.Prompts

// 判断收藏项的 id 是否与取消收藏返回的 id 一致（result 为空时不匹配）
internal fun favoriteIdMatcher(result: Int?): (Prompts) -> Boolean = { it.id == result }
