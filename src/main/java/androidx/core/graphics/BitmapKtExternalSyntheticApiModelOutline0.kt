package androidx.core.graphics

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.TypedArray
import android.hardware.camera2.params.InputConfiguration
import android.hardware.camera2.params.OutputConfiguration
import android.util.AttributeSet
import android.util.Size
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Each method only forwards to one framework constructor or call, so callers must run the same SDK
 * level check that the wrapped API requires.
 */
object `BitmapKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(intent: Intent): JobWorkItem {
        return JobWorkItem(intent)
    }

    @JvmStatic
    fun m(context: Context, str: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, str)
    }

    @JvmStatic
    fun m(i: Int, i2: Int, i3: Int): InputConfiguration {
        return InputConfiguration(i, i2, i3)
    }

    @JvmStatic
    fun m(size: Size, cls: Class<*>): OutputConfiguration {
        return OutputConfiguration(size, cls)
    }

    @JvmStatic
    fun m(coordinatorLayout: CoordinatorLayout, context: Context, iArr: IntArray, attributeSet: AttributeSet?, typedArray: TypedArray, i: Int, i2: Int) {
        // saveAttributeDataForStyleable exists on View only from API 29; older releases fail here.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2)
    }

    @JvmStatic
    fun `m$1`() {
    }
}
