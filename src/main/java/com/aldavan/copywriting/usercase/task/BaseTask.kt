/*
 * BaseTask names unnamed.AppTask here, the same type UseCase names.
 */
package com.aldavan.copywriting.usercase.task

typealias BaseTask = unnamed.AppTask
