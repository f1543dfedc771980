package com.aldavan.copywriting.viewmodel

import unnamed.BaseViewModel

/** The photo preview only shows the image it was given; this is its view model for the activity base. */
class PhotoPreviewViewModel : BaseViewModel()
