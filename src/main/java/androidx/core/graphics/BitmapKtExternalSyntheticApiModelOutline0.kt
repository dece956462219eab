/*
 * Static helpers that each either do nothing or pass their arguments straight to one Android
 * framework constructor or method, returning what it returns. They cover job work items, shortcut
 * builders, camera input and output configurations and saving a layout's styleable attribute data.
 * The object keeps no state, so calls need no order.
 */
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

object `BitmapKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(intent: Intent): JobWorkItem {
        return JobWorkItem(intent)
    }

    @JvmStatic
    fun m(context: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    @JvmStatic
    fun m(width: Int, height: Int, format: Int): InputConfiguration {
        return InputConfiguration(width, height, format)
    }

    @JvmStatic
    fun m(surfaceSize: Size, klass: Class<*>): OutputConfiguration {
        // Size and class go on unchanged and are not checked here.
        return OutputConfiguration(surfaceSize, klass)
    }

    @JvmStatic
    fun m(coordinatorLayout: CoordinatorLayout, context: Context, styleable: IntArray, attributeSet: AttributeSet?, typedArray: TypedArray, defStyleAttr: Int, defStyleRes: Int) {
        // Nothing is returned, and attributeSet may be null.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes)
    }

    @JvmStatic
    fun `m$1`() {
    }
}
