/*
 * Hands out the activity's default ViewModel factory on demand, as a no-argument function for lazy
 * ViewModel lookups.
 */
package com.aldavan.copywriting.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FeatureDetailFactoryProvider(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
