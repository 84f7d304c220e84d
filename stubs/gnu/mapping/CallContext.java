// Stand-in for Kawa's gnu.mapping.CallContext: where a module's matchN leaves the arguments that
// it accepted (value1..value4), the procedure (proc) and how many were stored (pc).
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
    public Object value1, value2, value3, value4;
    public ModuleMethod proc;
    public int pc;
}
