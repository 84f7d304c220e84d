package com.pelrotor.android.device;

import a.a.b.b.h;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

/**
 * Runs on the main thread and offers exactly one string to the waiting caller, on success or
 * failure.
 */
final class UserAgentLoader implements Runnable {
   final Context context;
   final SynchronousQueue queue;

   @Override
   public final void run() {
      try {
         WebSettings settings = new WebView(this.context).getSettings();
         h.a(settings, "WebView(context).settings");
         String userAgent = settings.getUserAgentString();
         this.queue.offer(userAgent);
      } catch (Exception e) {
         Log.e(UserAgent.getTag(), e.getMessage());
         // A fallback value is still offered, so the caller blocked in take() is released.
         this.queue.offer("undefined");
      }

   }

   UserAgentLoader(Context context, SynchronousQueue queue) {
      this.context = context;
      this.queue = queue;
   }
}
