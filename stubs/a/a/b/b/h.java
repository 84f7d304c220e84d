// Stand-in for kotlin.jvm.internal.Intrinsics under the short name that ProGuard gave it; hands
// on to kotlin-stdlib.
package a.a.b.b;

import kotlin.jvm.internal.Intrinsics;

public final class h {
   public static void b(Object object, String paramName) {
      Intrinsics.checkParameterIsNotNull(object, paramName);
   }

   public static void a(Object object, String expression) {
      Intrinsics.checkExpressionValueIsNotNull(object, expression);
   }

   public static void a() {
      Intrinsics.throwNpe();
   }
}
