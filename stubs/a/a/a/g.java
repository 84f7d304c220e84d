// Stand-in for kotlin.collections.CollectionsKt under the short name that ProGuard gave it; hands
// on to kotlin-stdlib.
package a.a.a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
   public static <T> T d(List<? extends T> list) {
      return CollectionsKt.firstOrNull(list);
   }
}
