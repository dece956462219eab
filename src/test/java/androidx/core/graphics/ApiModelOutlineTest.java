/*
 * Checks under Robolectric that the m overloads of BitmapKt$$ExternalSyntheticApiModelOutline0
 * pass their arguments through to the framework objects they build; the last two calls only have
 * to return without throwing.
 */
package androidx.core.graphics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.InputConfiguration;
import android.util.Size;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest {
  @Test
  public void forwardsToTheFrameworkObjects() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent("work");
    // Intent does not override equals, so this holds only when the very same Intent instance comes
    // back.
    assertEquals(intent, BitmapKt$$ExternalSyntheticApiModelOutline0.m(intent).getIntent());
    // The id handed to m must survive setShortLabel and build unchanged.
    assertEquals("shortcut", BitmapKt$$ExternalSyntheticApiModelOutline0.m(context, "shortcut")
        .setShortLabel("label").build().getId());
    InputConfiguration input = BitmapKt$$ExternalSyntheticApiModelOutline0.m(640, 480, ImageFormat.YUV_420_888);
    assertEquals(640, input.getWidth());
    assertEquals(ImageFormat.YUV_420_888, input.getFormat());
    BitmapKt$$ExternalSyntheticApiModelOutline0.m(new Size(640, 480), SurfaceTexture.class);
    int[] styleable = {android.R.attr.layout_width};
    // Passes a null attribute set and zero default attribute and style resources; the call only
    // has to complete.
    BitmapKt$$ExternalSyntheticApiModelOutline0.m(new CoordinatorLayout(context), context, styleable,
        null, context.obtainStyledAttributes(styleable), 0, 0);
  }
}
