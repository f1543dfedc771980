/*
 * ToastHelper and LoadingDialog here both name one type, unnamed.ToastHelper.
 */
package com.aldavan.copywriting.network

typealias ToastHelper = unnamed.ToastHelper
typealias LoadingDialog = unnamed.ToastHelper
