// Stand-in for Kawa's gnu.expr.ModuleMethod: one procedure of a compiled module, known by its
// selector. applyN is the checked call: the module's matchN stores the arguments or refuses them,
// and only then does its applyN run.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    public Object applyN(Object... args) throws Throwable {
        CallContext callContext = new CallContext();
        int code;
        switch (args.length) {
            case 0: code = module.match0(this, callContext); break;
            case 1: code = module.match1(this, args[0], callContext); break;
            case 2: code = module.match2(this, args[0], args[1], callContext); break;
            case 4: code = module.match4(this, args[0], args[1], args[2], args[3], callContext); break;
            default: code = ModuleBody.NO_MATCH;
        }
        if (code < 0) {
            // The low 16 bits of a refusal give the 1-based position of the argument at fault.
            int position = code & 0xffff;
            throw new WrongType(new ClassCastException(), name, position, position > 0 ? args[position - 1] : null);
        }
        switch (callContext.pc) {
            case 0: return module.apply0(this);
            case 1: return module.apply1(this, callContext.value1);
            case 2: return module.apply2(this, callContext.value1, callContext.value2);
            default: return module.apply4(this, callContext.value1, callContext.value2, callContext.value3, callContext.value4);
        }
    }

    @Override
    public String toString() {
        return "#<procedure " + name + ">";
    }
}
