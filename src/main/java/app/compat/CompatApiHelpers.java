/*
 * Static wrappers, each around one Android framework call: opening an image-typed asset, building
 * bottom-only insets, creating GPU-sampled image readers, configuring a SurfaceControl overlay,
 * and setting or clearing a notification delegate. The surface helpers each apply a single
 * setting. A caller gets a builder, applies the name, buffer size, format and opacity, and builds
 * it. It then passes the SurfaceControl to the transaction helpers and to newSurface. No helper
 * keeps state; each acts only on its arguments.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.SurfaceControl;

import java.io.FileNotFoundException;

public abstract class CompatApiHelpers {

    public static AssetFileDescriptor openImageAssetFile(ContentResolver resolver, Uri uri, Bundle opts) throws FileNotFoundException {
        // Accepts any image MIME type from the provider. The trailing null means no cancellation
        // signal, and a FileNotFoundException from the resolver propagates to the caller.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static Insets createBottomInsets(int bottom) {
        // Only the bottom edge is non-zero. For example, createBottomInsets(48) yields left, top
        // and right of 0 and bottom of 48.
        return Insets.of(0, 0, 0, bottom);
    }

    // Private-format reader with GPU-sampled usage, up to 6 images.
    public static ImageReader createImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 6, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    // Same as createImageReader, but with up to 4 images.
    public static ImageReader createSmallImageReader(int width, int height) {
        // With four as the limit, acquiring a fifth image while four are still unclosed makes
        // ImageReader throw IllegalStateException.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void checkMultiSimSupport(TelephonyManager manager) {
        manager.isMultiSimSupported();
    }

    public static SurfaceControl.Builder newSurfaceControlBuilder() {
        return new SurfaceControl.Builder();
    }

    public static void setSurfaceName(SurfaceControl.Builder builder) {
        builder.setName("Flutter Overlay Surface");
    }

    public static void setSurfaceBufferSize(SurfaceControl.Builder builder, int width, int height) {
        builder.setBufferSize(width, height);
    }

    public static void setSurfaceFormat(SurfaceControl.Builder builder) {
        // RGBA_8888 gives the overlay the alpha channel that the non-opaque setting relies on.
        builder.setFormat(PixelFormat.RGBA_8888);
    }

    public static void setSurfaceOpaque(SurfaceControl.Builder builder) {
        // False marks the layer as possibly translucent, so the compositor blends it with the
        // content beneath instead of treating it as fully covering.
        builder.setOpaque(false);
    }

    public static void setSurfaceLayer(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        // Z-order 1000 puts the overlay above sibling layers with lower values under the same
        // parent. Like the other transaction helpers, it takes effect only once the transaction is
        // applied.
        transaction.setLayer(surface, 1000);
    }

    public static void showSurface(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        transaction.setVisibility(surface, true);
    }

    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        // Hiding keeps the SurfaceControl and its buffers, so showSurface can reveal it again
        // later.
        transaction.setVisibility(surface, false);
    }

    public static Surface newSurface(SurfaceControl surfaceControl) {
        // The Surface draws into the given SurfaceControl's buffers, so the control must already
        // be built.
        return new Surface(surfaceControl);
    }

    public static void noOp() {
    }

    public static void setGmsNotificationDelegate(NotificationManager manager) {
        // Lets the package named in the string post notifications on this app's behalf.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        // Passing null removes any delegate set earlier, such as the one from
        // setGmsNotificationDelegate.
        manager.setNotificationDelegate(null);
    }
}
