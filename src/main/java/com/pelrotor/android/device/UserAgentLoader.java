package com.pelrotor.android.device;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on the main thread and offers exactly one string to the caller, on success or failure.
 * The queue holds it until the caller takes it, even when the caller is not yet waiting.
 */
final class UserAgentLoader implements Runnable {
   final Context context;
   final LinkedBlockingQueue<String> queue;

   @Override
   public final void run() {
      try {
         WebView webView = new WebView(this.context);
         WebSettings settings = webView.getSettings();
         Intrinsics.checkExpressionValueIsNotNull(settings, "WebView(context).settings");
         String userAgent = settings.getUserAgentString();
         webView.destroy();
         this.queue.offer(userAgent);
      } catch (Exception e) {
         Log.e(UserAgent.getTag(), String.valueOf(e.getMessage()));
         // A fallback value is still offered, so the caller blocked in take() is released.
         this.queue.offer("undefined");
      }

   }

   UserAgentLoader(Context context, LinkedBlockingQueue<String> queue) {
      this.context = context;
      this.queue = queue;
   }
}
