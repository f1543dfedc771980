package unnamed

/** The guide pages hold no state of their own; this is their view model for the fragment base. */
class NewUserGuideViewModel : BaseViewModel()
