/*
 * Supplies ViewModel creation extras on demand, preferring the given producer's result.
 */
package com.aldavan.copywriting.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class FeatureDetailExtrasProvider(val extrasProducer: (() -> CreationExtras?)?, val activity: ComponentActivity) :
    Function0<CreationExtras> {
  override operator fun invoke(): CreationExtras {
    // Falls back to the activity's defaults when the producer is null or returns null.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
