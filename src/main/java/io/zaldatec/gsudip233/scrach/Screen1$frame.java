/*
 * Routes calls from gnu.expr ModuleMethod objects to the Screen1 instance in $main, choosing the
 * target by each method's selector number and argument count. For each arity, the matchN method
 * checks argument types and records the arguments in the CallContext, and the applyN method casts
 * them and makes the call. The two must agree on which selectors exist and which types they
 * accept. Calls that return nothing yield Values.empty, boolean results become Boolean.TRUE or
 * Boolean.FALSE, and unlisted selectors go to the ModuleBody base methods.
 */
package io.zaldatec.gsudip233.scrach;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Screen1$frame extends ModuleBody {
    /**
     * Target of every branch that is not a static Screen1.lambdaN call, so it must be set before
     * any of those branches runs.
     */
    Screen1 $main;

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object arg1) {
        try {
            switch (moduleMethod.selector) {
                case 1: {
                    return this.$main.getSimpleName(arg1);
                }
                case 2: {
                    this.$main.androidLogForm(arg1);
                    return Values.empty;
                }
                // Selector 4 also appears in apply2, so lookup-in-form-environment accepts one or
                // two arguments and reaches the matching lookupInFormEnvironment overload.
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException classCastException) {
                        // WrongType carries the procedure name and argument position 1 along with
                        // the rejected value.
                        throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
                    }
                    return this.$main.lookupInFormEnvironment(symbol);
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "is-bound-in-form-environment", 1, arg1);
                    }
                    return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11: {
                    this.$main.addToFormDoAfterCreation(arg1);
                    return Values.empty;
                }
                case 12: {
                    this.$main.sendError(arg1);
                    return Values.empty;
                }
                case 13: {
                    this.$main.processException(arg1);
                    return Values.empty;
                }
                default: {
                    return super.apply1(moduleMethod, arg1);
                }
            }
        }
        catch (Throwable throwable) {
            // Any throwable, checked or not, leaves apply1 unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        // Each accepting branch stores the argument and this method in callContext, sets pc to the
        // argument count of 1, and returns 0. The Symbol checks instead return a nonzero code and
        // store nothing.
        switch (moduleMethod.selector) {
            default: {
                return super.match1(moduleMethod, arg1, callContext);
            }
            case 1: {
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 2: {
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 4: {
                // Selectors 4 and 6 are the only one-argument selectors that require a Symbol,
                // matching the casts in apply1; the others accept any value.
                if (!(arg1 instanceof Symbol)) return -786431;
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 6: {
                if (!(arg1 instanceof Symbol)) return -786431;
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 11: {
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 12: {
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            // Selector 13 has no body of its own and falls through to the code after the switch,
            // so only selector 13 reaches that shared tail.
            case 13: 
        }
        // Selector 13 accepts any argument, as processException reports whatever it is given.
        callContext.value1 = arg1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) {
        try {
            // Selector 16 falls through past the switch to lookupHandler. Every other unlisted
            // selector goes to super.apply2.
            switch (moduleMethod.selector) {
                default: {
                    return super.apply2(moduleMethod, arg1, arg2);
                }
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "add-to-form-environment", 1, arg1);
                    }
                    this.$main.addToFormEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
                    }
                    return this.$main.lookupInFormEnvironment(symbol, arg2);
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)arg1;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "add-to-global-var-environment", 1, arg1);
                    }
                    this.$main.addToGlobalVarEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 8: {
                    // Neither argument of addToEvents or addToGlobalVars is type-checked, here or
                    // in match2.
                    this.$main.addToEvents(arg1, arg2);
                    return Values.empty;
                }
                case 10: {
                    this.$main.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                }
                case 16: 
            }
            return this.$main.lookupHandler(arg1, arg2);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        switch (moduleMethod.selector) {
            default: {
                return super.match2(moduleMethod, arg1, arg2, callContext);
            }
            // Selectors 3 and 4 share one branch because both require only that the first argument
            // be a Symbol.
            case 3: 
            case 4: {
                if (!(arg1 instanceof Symbol)) return -786431;
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 7: {
                if (!(arg1 instanceof Symbol)) return -786431;
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 8: {
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 10: {
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            // Selector 16, like 8 and 10, accepts any two arguments, and lookupHandler receives
            // them as they are.
            case 16: 
        }
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) {
        try {
            // Selector 15 falls through to the shared dispatchGenericEvent code after the switch,
            // while selector 14 returns before reaching it.
            switch (moduleMethod.selector) {
                default: {
                    return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
                }
                case 9: {
                    this.$main.addToComponents(arg1, arg2, arg3, arg4);
                    return Values.empty;
                }
                case 14: {
                    Component component;
                    try {
                        component = (Component)arg1;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "dispatchEvent", 1, arg1);
                    }
                    String componentName;
                    try {
                        componentName = (String)arg2;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "dispatchEvent", 2, arg2);
                    }
                    String eventName;
                    try {
                        eventName = (String)arg3;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "dispatchEvent", 3, arg3);
                    }
                    Object[] args;
                    try {
                        // The fourth argument must itself be a Java Object[]; a java.util.List or
                        // any other non-array value fails this cast with WrongType position 4.
                        args = (Object[])arg4;
                    }
                    catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "dispatchEvent", 4, arg4);
                    }
                    return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: 
            }
            Component component;
            try {
                component = (Component)arg1;
            }
            catch (ClassCastException classCastException) {
                throw new WrongType(classCastException, "dispatchGenericEvent", 1, arg1);
            }
            String eventName;
            try {
                eventName = (String)arg2;
            }
            catch (ClassCastException classCastException) {
                throw new WrongType(classCastException, "dispatchGenericEvent", 2, arg2);
            }
            // Only the exact Boolean.FALSE instance counts as false. Null, a separately allocated
            // Boolean holding false, or any other object all give true.
            boolean notAlreadyHandled = arg3 != Boolean.FALSE;
            Object[] args;
            try {
                args = (Object[])arg4;
            }
            catch (ClassCastException classCastException) {
                throw new WrongType(classCastException, "dispatchGenericEvent", 4, arg4);
            }
            this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        switch (moduleMethod.selector) {
            default: {
                return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
            }
            case 9: {
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            case 14: {
                // The checks run in argument order and stop at the first failure, with each
                // position returning its own code. Arguments that already passed stay stored in
                // callContext even when a later one fails.
                if (!(arg1 instanceof Component)) return -786431;
                callContext.value1 = arg1;
                if (!(arg2 instanceof String)) return -786430;
                callContext.value2 = arg2;
                if (!(arg3 instanceof String)) return -786429;
                callContext.value3 = arg3;
                if (!(arg4 instanceof Object[])) return -786428;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            case 15: 
        }
        if (!(arg1 instanceof Component)) return -786431;
        callContext.value1 = arg1;
        if (!(arg2 instanceof String)) return -786430;
        callContext.value2 = arg2;
        // The third argument is not checked, because apply4 turns any value into a boolean by
        // comparing it with Boolean.FALSE.
        callContext.value3 = arg3;
        if (!(arg4 instanceof Object[])) return -786428;
        callContext.value4 = arg4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        // Selectors 17 to 31 take no arguments. Those that call Screen1.lambdaN are static and do
        // not use $main, while 18, 20 and 31 call through it.
        switch (moduleMethod.selector) {
            default: {
                return super.apply0(moduleMethod);
            }
            case 17: {
                return Screen1.lambda2();
            }
            case 18: {
                // $define runs through selector 18 like any other zero-argument call and returns
                // Values.empty rather than a result.
                this.$main.$define();
                return Values.empty;
            }
            case 19: {
                return Screen1.lambda3();
            }
            case 20: {
                return this.$main.Screen1$Initialize();
            }
            case 21: {
                return Screen1.lambda4();
            }
            case 22: {
                return Screen1.lambda5();
            }
            case 23: {
                return Screen1.lambda6();
            }
            case 24: {
                return Screen1.lambda7();
            }
            case 25: {
                return Screen1.lambda8();
            }
            case 26: {
                return Screen1.lambda9();
            }
            case 27: {
                return Screen1.lambda10();
            }
            case 28: {
                return Screen1.lambda11();
            }
            case 29: {
                return Screen1.lambda12();
            }
            case 30: {
                return Screen1.lambda13();
            }
            // Selector 31 falls through to Clock1$Timer after the switch.
            case 31: 
        }
        return this.$main.Clock1$Timer();
    }

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        // Every selector from 17 to 31 falls through to one shared acceptance. There are no
        // arguments to check or store, so only the procedure and a pc of 0 are recorded.
        switch (moduleMethod.selector) {
            default: {
                return super.match0(moduleMethod, callContext);
            }
            case 17: 
            case 18: 
            case 19: 
            case 20: 
            case 21: 
            case 22: 
            case 23: 
            case 24: 
            case 25: 
            case 26: 
            case 27: 
            case 28: 
            case 29: 
            case 30: 
            case 31: 
        }
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
    }

    /**
     * The unchecked cast is erased at run time, so the throwable is thrown as itself whatever its
     * type. The RuntimeException return type is never produced; it lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
