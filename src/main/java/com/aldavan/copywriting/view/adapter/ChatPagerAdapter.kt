/*
 * ChatPagerAdapter is this package's name for unnamed.MainPagerAdapter.
 */
package com.aldavan.copywriting.view.adapter

typealias ChatPagerAdapter = unnamed.MainPagerAdapter
