// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under the short name that ProGuard
// gave it: the marker type of Kotlin's synthetic constructors, never instantiated.
package a.a.b.b;

public final class e {
}
