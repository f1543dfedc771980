/*
 * Loads the FAQ list from the core repository in a coroutine and publishes the page state and the
 * rows as live data. When the repository returns null, the coroutine stops and leaves the faqs
 * unchanged.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.drake.statelayout.Status
import com.aldavan.copywriting.network.response.Faq
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import java.io.IOException
import kotlinx.coroutines.launch

import unnamed.BaseViewModel
import unnamed.UpdatableLiveData

class FaqViewModel : BaseViewModel() {
  private val mutableFaqs = UpdatableLiveData<List<Faq>>()
  val faqs: LiveData<List<Faq>> = mutableFaqs

  private val mICoreRepository: ICoreRepository by lazy {
    CoreRepositoryImpl()
  }

  fun faqList() = viewModelScope.launch {
    // Only an IOException seen by this lambda switches the page to the error state; other failures
    // leave the state as it was.
    val result = mICoreRepository.faq {
      // 网络异常时显示错误页
      if (it is IOException) {
        pageState.update(Status.ERROR)
      }
    } ?: return@launch

    // Zero rows give EMPTY and any other count gives CONTENT; the state is set before the rows.
    pageState.update(if (result.rows.isEmpty()) Status.EMPTY else Status.CONTENT)
    mutableFaqs.update(result.rows)
  }
}
