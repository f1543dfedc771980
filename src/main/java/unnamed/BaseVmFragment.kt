package unnamed

/** The fragment contract of the screens that hand their view model over as featureViewModel. */
abstract class BaseVmFragment<VM : BaseViewModel> : com.aldavan.copywriting.view.base.BaseVmFragment<VM>() {
    abstract val featureViewModel: VM

    override fun getViewModel(): VM = featureViewModel
}

typealias BaseFragment2<VM> = com.aldavan.copywriting.view.base.BaseVmFragment<VM>
