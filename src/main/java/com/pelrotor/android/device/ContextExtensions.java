/*
 * Gives a Context a Kotlin-style extension that returns its window service as a WindowManager. It
 * checks both the receiver and the service for null before the cast.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ContextExtensions {
   /**
    * The context's window service, as a WindowManager.
    */
   @NotNull
   public static final WindowManager getWindowManager(@NotNull Context $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Object service = $receiver.getSystemService(Context.WINDOW_SERVICE);
      // Throws rather than returning null when getSystemService yields no service, so the cast
      // below never sees null.
      Intrinsics.checkExpressionValueIsNotNull(service, "getSystemService(Context.WINDOW_SERVICE)");
      return (WindowManager)service;
   }
}
