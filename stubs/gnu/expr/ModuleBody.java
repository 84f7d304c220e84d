// Stand-in for Kawa's gnu.expr.ModuleBody, the base of a compiled module's procedure table (the
// Kawa served on Maven Central has no applyN/matchN of this form). A selector that the module
// does not handle is refused by matchN and fails in applyN.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    /** A refusal that names no argument. */
    public static final int NO_MATCH = -1 << 20;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw noSuchCall(method);
    }

    public Object apply1(ModuleMethod method, Object arg1) {
        throw noSuchCall(method);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        throw noSuchCall(method);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw noSuchCall(method);
    }

    public int match0(ModuleMethod method, CallContext callContext) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object arg1, CallContext callContext) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext callContext) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        return NO_MATCH;
    }

    private static IllegalArgumentException noSuchCall(ModuleMethod method) {
        return new IllegalArgumentException("no call " + method.name + " with this many arguments");
    }
}
