// Stand-in for drake StateLayout (com.drake.statelayout.Status, the page states), which is not served here.
package com.drake.statelayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }
