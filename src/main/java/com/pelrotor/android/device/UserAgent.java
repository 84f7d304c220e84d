/*
 * Supplies the WebView user agent string and keeps it in a static field after the first lookup. On
 * a miss, getUserAgent posts a UserAgentLoader to the main looper and waits on a queue for its
 * result. That result is "undefined" when the loader catches an exception, and it is cached like
 * any other value.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAgent {
   /**
    * Shared by every caller through the static accessors. Null means not yet loaded, so
    * setCachedUserAgent(null) makes the next getUserAgent call load again.
    */
   private static String cachedUserAgent;
   public static final UserAgent.Companion Companion;
   /**
    * Evaluates to "Companion", the simple name of the nested class, and UserAgentLoader logs under
    * it.
    */
   private static final String TAG = Companion.class.getSimpleName();

   @Nullable
   public static final String getCachedUserAgent() {
      return cachedUserAgent;
   }

   public static final void setCachedUserAgent(@Nullable String userAgent) {
      cachedUserAgent = userAgent;
   }

   static {
      Companion = new UserAgent.Companion(null);
   }

   public static final String getTag() {
      return TAG;
   }

   public static final class Companion {
      @NotNull
      public final String getUserAgent(@NotNull Context context) {
         try {
            Intrinsics.checkParameterIsNotNull(context, "context");
            String userAgent;
            if(UserAgent.getCachedUserAgent() != null) {
               userAgent = UserAgent.getCachedUserAgent();
               if(userAgent == null) {
                  Intrinsics.throwNpe();
               }
            } else {
               // The WebView has to be created on the main thread; block until it hands back the value.
               LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
               (new Handler(Looper.getMainLooper())).post(new UserAgentLoader(context, queue));
               // Must not run on the main thread: take() would wait for a loader that can only run
               // on that same blocked thread.
               UserAgent.setCachedUserAgent(queue.take());
               userAgent = UserAgent.getCachedUserAgent();
               if(userAgent == null) {
                  Intrinsics.throwNpe();
               }
            }

            return userAgent;
         } catch (Throwable throwable) {
            // Checked exceptions, such as InterruptedException from take(), leave this method
            // unchanged and undeclared.
            throw sneakyThrow(throwable);
         }
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
