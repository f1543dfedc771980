/*
 * A single method for types that can write themselves to MMKV storage.
 */
package com.aldavan.copywriting.bean;

public interface MMKVOption {
   void saveToMMKV();
}
