/*
 * Returns the activity's ViewModel store each time it is called, so the store is read lazily.
 */
package com.aldavan.copywriting.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FeatureDetailStoreProvider(val activity: ComponentActivity) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
