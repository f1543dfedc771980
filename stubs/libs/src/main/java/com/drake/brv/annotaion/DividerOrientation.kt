// Stand-in for drake BRV (com.drake.brv.annotaion.DividerOrientation, the divider direction), which is not
// served here: HORIZONTAL draws lines between rows, VERTICAL between columns, GRID on both axes.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
