package unnamed

import android.content.Context
import android.graphics.Color
import com.scwang.smart.refresh.header.ClassicsHeader

/** The app's pull-to-refresh header: the classic header in the app's accent colour, like its footer. */
class RefreshHeaderImpl(context: Context) : ClassicsHeader(context) {
    init {
        setAccentColor(Color.parseColor("#f7971c"))
    }
}
