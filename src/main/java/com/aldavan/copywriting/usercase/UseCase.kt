/*
 * UseCase names unnamed.AppTask here, the same type BaseTask names.
 */
package com.aldavan.copywriting.usercase

typealias UseCase = unnamed.AppTask
