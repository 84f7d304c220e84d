package com.pelrotor.android.device;

import a.a.b.b.h;

import android.content.Context;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public final class ContextExtensions {
   /**
    * The context's window service, as a WindowManager.
    */
   @NotNull
   public static final WindowManager getWindowManager(@NotNull Context $receiver) {
      h.b($receiver, "$receiver");
      Object service = $receiver.getSystemService("window");
      h.a(service, "getSystemService(Context.WINDOW_SERVICE)");
      return (WindowManager)service;
   }
}
