/*
 * Gives BaseVmFragment the shorter name BaseFragment, so both names refer to one generic class.
 */
package com.aldavan.copywriting.base

typealias BaseFragment<VM> = com.aldavan.copywriting.view.base.BaseVmFragment<VM>
