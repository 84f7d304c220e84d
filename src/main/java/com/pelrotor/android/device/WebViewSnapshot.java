/*
 * Renders a WebView into a bitmap the size of the default display. It lays the view out at the
 * display's pixel width and height, builds its drawing cache, waits half a second, and then
 * creates a bitmap from the cache. Finally it turns the cache off again.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WebViewSnapshot {
   @NotNull
   public static final Bitmap drawToBitmap(@NotNull WebView $receiver) {
      try {
         Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This call exists only from Lollipop on, so older releases skip it.
            WebView.enableSlowWholeDocumentDraw();
         }

         DisplayMetrics displayMetrics = new DisplayMetrics();
         Context context = $receiver.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "context");
         ContextExtensions.getWindowManager(context).getDefaultDisplay().getMetrics(displayMetrics);
         int width = displayMetrics.widthPixels;
         int height = displayMetrics.heightPixels;
         $receiver.measure(width, height);
         $receiver.layout(0, 0, width, height);
         $receiver.setDrawingCacheEnabled(true);
         $receiver.buildDrawingCache(true);
         // Blocks the calling thread for 500 ms between building the cache and reading it.
         Thread.sleep(500L);
         Bitmap bitmap = Bitmap.createBitmap($receiver.getDrawingCache());
         $receiver.setDrawingCacheEnabled(false);
         Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
         return bitmap;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
