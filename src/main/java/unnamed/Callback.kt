package unnamed

/** The repositories' lambda classes' name for a function of one argument (Function1). */
typealias Callback<P, R> = (P) -> R
