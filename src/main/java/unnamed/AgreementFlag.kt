package unnamed

import androidx.lifecycle.MutableLiveData

/** Whether the user accepted the agreement in this run; App observes it to start the SDKs and tasks. */
class AgreementFlag(initial: Boolean) : MutableLiveData<Boolean>(initial) {
    fun observe(block: (Boolean) -> Unit) = observeForever { block(it == true) }
}
