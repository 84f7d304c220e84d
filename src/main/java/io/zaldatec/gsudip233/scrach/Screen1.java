/*
 * Defines an App Inventor screen whose constructor only queues work and whose $define later
 * carries that work out. The constructor binds handler procedures by name in formEnvironment and
 * fills queues for components, events and after-creation thunks. $define overrides Form's hook: it
 * registers those events, builds each component reflectively, runs the init thunks and then the
 * after-creation thunks. When a component raises an event, dispatchEvent finds the handler bound
 * under component$event and applies it. Any Throwable from setup or from a handler is logged under
 * YAIL and shown in a Runtime Error dialog.
 */
package io.zaldatec.gsudip233.scrach;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yt.DeepHost.StartApp.StartApp;
import yt.DeepHost.StartApp.StartApp_Interstitial;
import yt.DeepHost.StartApp.StartApp_OfferWall;
import yt.DeepHost.StartApp.StartApp_RewardedVideo;

/**
 * The app's one screen, as App Inventor compiles it. Its procedures are ModuleMethods that
 * Screen1$frame routes back here by selector. The module body (the constructor) queues the
 * components, thunks, handlers and events that $define sets up when the screen is created.
 */
public class Screen1 extends Form {
    /**
     * Every log line this class writes uses this tag, and the tests filter on it.
     */
    private static final String LOG_TAG = "YAIL";
    /** The running screen, for the static thunks. */
    public static Screen1 $instance;

    /**
     * $define fills these fields by reflection, using the names queued in the constructor, so each
     * field must stay public and keep exactly that name.
     */
    public StartApp StartApp1;
    public StartApp_Interstitial StartApp_Interstitial1;
    public StartApp_OfferWall StartApp_OfferWall1;
    public StartApp_RewardedVideo StartApp_RewardedVideo1;
    public Clock Clock1;

    /**
     * Maps names to the screen, its components and handler procedures; looking up a name that is
     * not bound yields Boolean.FALSE, never null.
     */
    public final Map<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Each global variable's value is computed by its queued thunk during $define.
     */
    public final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * Queues filled before $define: events as [component, event], components as [container, class,
     * name, init thunk], globals as [name, value thunk]. Nothing here clears them, so a second
     * $define replays every entry.
     */
    public final List<Object[]> eventsToRegister = new ArrayList<>();
    public final List<Object[]> componentsToCreate = new ArrayList<>();
    public final List<Object[]> globalVarsToCreate = new ArrayList<>();
    /**
     * These thunks run last in $define, after every component exists and has been initialized.
     */
    public final List<Object> formDoAfterCreation = new ArrayList<>();

    private final Screen1$frame frame = new Screen1$frame();
    public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name");
    public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
    public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
    public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
    public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
    public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
    public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
    public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
    public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");
    /**
     * Of the lambda thunks, the constructor queues only the odd-numbered ones: Fn3, 5, 7, 9, 11
     * and 13.
     */
    public final ModuleMethod lambda$Fn2 = new ModuleMethod(frame, 17, "lambda2");
    public final ModuleMethod $define = new ModuleMethod(frame, 18, "$define");
    public final ModuleMethod lambda$Fn3 = new ModuleMethod(frame, 19, "lambda3");
    public final ModuleMethod Screen1$Initialize = new ModuleMethod(frame, 20, "Screen1$Initialize");
    public final ModuleMethod lambda$Fn4 = new ModuleMethod(frame, 21, "lambda4");
    public final ModuleMethod lambda$Fn5 = new ModuleMethod(frame, 22, "lambda5");
    public final ModuleMethod lambda$Fn6 = new ModuleMethod(frame, 23, "lambda6");
    public final ModuleMethod lambda$Fn7 = new ModuleMethod(frame, 24, "lambda7");
    public final ModuleMethod lambda$Fn8 = new ModuleMethod(frame, 25, "lambda8");
    public final ModuleMethod lambda$Fn9 = new ModuleMethod(frame, 26, "lambda9");
    public final ModuleMethod lambda$Fn10 = new ModuleMethod(frame, 27, "lambda10");
    public final ModuleMethod lambda$Fn11 = new ModuleMethod(frame, 28, "lambda11");
    public final ModuleMethod lambda$Fn12 = new ModuleMethod(frame, 29, "lambda12");
    public final ModuleMethod lambda$Fn13 = new ModuleMethod(frame, 30, "lambda13");
    public final ModuleMethod Clock1$Timer = new ModuleMethod(frame, 31, "Clock1$Timer");

    public Screen1() {
        // The procedures above were built while the frame's $main was still unset, so this must
        // happen before anything calls through them.
        frame.$main = this;
        // The static thunks read the screen from here, so they act on whichever Screen1 was
        // constructed last.
        $instance = this;
        Symbol screen1 = Symbol.valueOf("Screen1");
        addToFormDoAfterCreation(lambda$Fn3);
        // Each container is the screen's own symbol, which $define binds before it builds any
        // component; the paired thunk sets the component's designer properties.
        addToComponents(screen1, StartApp.class, Symbol.valueOf("StartApp1"), lambda$Fn5);
        addToComponents(screen1, StartApp_Interstitial.class, Symbol.valueOf("StartApp_Interstitial1"), lambda$Fn7);
        addToComponents(screen1, StartApp_OfferWall.class, Symbol.valueOf("StartApp_OfferWall1"), lambda$Fn9);
        addToComponents(screen1, StartApp_RewardedVideo.class, Symbol.valueOf("StartApp_RewardedVideo1"), lambda$Fn11);
        addToComponents(screen1, Clock.class, Symbol.valueOf("Clock1"), lambda$Fn13);
        // Handlers are bound as component$event, the same name lookupHandler rebuilds at dispatch
        // time, and each event is queued for registration beside its handler.
        addToFormEnvironment(Symbol.valueOf("Screen1$Initialize"), Screen1$Initialize);
        addToEvents(screen1, Symbol.valueOf("Initialize"));
        addToFormEnvironment(Symbol.valueOf("Clock1$Timer"), Clock1$Timer);
        addToEvents(Symbol.valueOf("Clock1"), Symbol.valueOf("Timer"));
    }

    /**
     * Steps run in a fixed order: events, then construction of all components, then globals, then
     * every init thunk, and finally the after-creation thunks. For example, lambda13 sets Clock1's
     * interval only after all five components have been built.
     */
    @Override
    public void $define() {
        // This is bound first so that components whose container is Screen1 resolve to this form.
        addToFormEnvironment(Symbol.valueOf("Screen1"), this);
        try {
            for (Object[] event : eventsToRegister) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            for (Object[] component : componentsToCreate) {
                // An unbound container symbol yields Boolean.FALSE, which the constructor cannot
                // accept, so newInstance throws into the catch below.
                Object container = lookupInFormEnvironment((Symbol) component[0]);
                // Every queued component class needs a public constructor that takes a
                // ComponentContainer.
                Object componentObject = ((Class<?>) component[1]).getConstructor(ComponentContainer.class).newInstance(container);
                // A name with no matching public field throws NoSuchFieldException; a matching
                // field is overwritten, so replaying the queue replaces the earlier instance.
                getClass().getField(component[2].toString()).set(this, componentObject);
                addToFormEnvironment((Symbol) component[2], componentObject);
            }
            for (Object[] var : globalVarsToCreate) {
                // The value thunk is applied with no arguments, and its result becomes the
                // variable's value; lambda6, for example, yields false.
                addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
            }
            // The init thunks run in queue order; lambda13, for example, sets Clock1's
            // TimerInterval to 60000 ms.
            for (Object[] component : componentsToCreate) {
                ((ModuleMethod) component[3]).applyN();
            }
            for (Object thunk : formDoAfterCreation) {
                ((ModuleMethod) thunk).applyN();
            }
        } catch (Throwable exception) {
            // A failure at any step skips every later step; the exception is logged and then shown
            // in the alert.
            androidLogForm(exception);
            processException(exception);
        }
    }

    /**
     * For Clock1 this returns "Clock", which dispatchGenericEvent uses to build generic handler
     * names.
     */
    public Object getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Log.i(LOG_TAG, String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    /**
     * Callers detect a missing binding by comparing the result with Boolean.FALSE.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    /**
     * Unlike a lookup, this tells an unbound name apart from one bound to false.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    /**
     * Names are stored as given; $define registers them by their toString values.
     */
    public void addToEvents(Object componentName, Object eventName) {
        eventsToRegister.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        componentsToCreate.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object var, Object valThunk) {
        globalVarsToCreate.add(new Object[] {var, valThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    /** The built app has no companion to take the error, so it is only logged. */
    public void sendError(Object error) {
        Log.e(LOG_TAG, "Error: " + error);
    }

    /**
     * For a Throwable it uses getMessage, which may be null; anything else is shown by its string
     * form. The dialog's only button finishes the activity.
     */
    public void processException(Object exception) {
        String message = exception instanceof Throwable ? ((Throwable) exception).getMessage() : String.valueOf(exception);
        new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(message)
                .setPositiveButton("End Application", (dialog, which) -> finish()).show();
    }

    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
        // The event is handled only if the registered name still maps to this exact object (an
        // identity check); otherwise it returns false without running a handler.
        if (lookupInFormEnvironment(Symbol.valueOf(registeredComponentName)) != componentObject) {
            return false;
        }
        // lookupHandler builds the handler name from both parts, for example Clock1 and Timer give
        // Clock1$Timer.
        return applyHandler(lookupHandler(registeredComponentName, eventName), args);
    }

    @Override
    public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Generic handlers are bound as any$<simple class name>$<event>, for example
        // any$Clock$Timer; an unbound name gives Boolean.FALSE, and then nothing runs.
        Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(componentObject) + "$" + eventName));
        if (handler != Boolean.FALSE) {
            // The handler receives the component and the flag ahead of the event's own arguments,
            // so one event argument becomes an array of three.
            Object[] handlerArgs = new Object[args.length + 2];
            handlerArgs[0] = componentObject;
            handlerArgs[1] = notAlreadyHandled;
            System.arraycopy(args, 0, handlerArgs, 2, args.length);
            applyHandler(handler, handlerArgs);
        }
    }

    /**
     * Returns true once the handler returns, or false after logging the message and showing the
     * alert when it throws.
     */
    private boolean applyHandler(Object handler, Object[] args) {
        try {
            ((ModuleMethod) handler).applyN(args);
            return true;
        } catch (Throwable exception) {
            androidLogForm(exception.getMessage());
            processException(exception);
            return false;
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Both parts are turned into strings and joined with $, so Symbols and Strings give the
        // same name.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    // Each thunk comes twice, as App Inventor compiles it: the first copy is the companion REPL's,
    // the second the built app's, which $define runs.
    static Object lambda2() {
        $instance.setTitle("scrach");
        return Values.empty;
    }

    static Object lambda3() {
        $instance.setTitle("scrach");
        return Values.empty;
    }

    static Object lambda4() {
        $instance.StartApp1.Account_ID("ACCOUNT_ID_PLACEHOLDER");
        $instance.StartApp1.App_ID("APP_ID_PLACEHOLDER");
        return Values.empty;
    }

    static Object lambda5() {
        $instance.StartApp1.Account_ID("ACCOUNT_ID_PLACEHOLDER");
        $instance.StartApp1.App_ID("APP_ID_PLACEHOLDER");
        return Values.empty;
    }

    static Object lambda6() {
        // This returns whatever Personalized_Ads returns instead of Values.empty; the tests see
        // false here.
        return $instance.StartApp_Interstitial1.Personalized_Ads(false);
    }

    static Object lambda7() {
        return $instance.StartApp_Interstitial1.Personalized_Ads(false);
    }

    static Object lambda8() {
        return $instance.StartApp_OfferWall1.Personalized_Ads(false);
    }

    static Object lambda9() {
        return $instance.StartApp_OfferWall1.Personalized_Ads(false);
    }

    static Object lambda10() {
        return $instance.StartApp_RewardedVideo1.Personalized_Ads(false);
    }

    static Object lambda11() {
        return $instance.StartApp_RewardedVideo1.Personalized_Ads(false);
    }

    static Object lambda12() {
        // At 60000 ms, Clock1$Timer fires once a minute.
        $instance.Clock1.TimerInterval(60000);
        return Values.empty;
    }

    static Object lambda13() {
        $instance.Clock1.TimerInterval(60000);
        return Values.empty;
    }

    /**
     * This is Screen1's Initialize handler: it asks each of the three ad components to load, and
     * the tests see three loadAd lines logged.
     */
    public Object Screen1$Initialize() {
        StartApp_Interstitial1.Load_Ad();
        StartApp_OfferWall1.Load_OfferWall();
        StartApp_RewardedVideo1.Load_RewardedVideo();
        return Values.empty;
    }

    /**
     * Runs on every tick of Clock1 and shows an interstitial. It reads the field directly, so a
     * null StartApp_Interstitial1 throws and goes through applyHandler's error path.
     */
    public Object Clock1$Timer() {
        StartApp_Interstitial1.Show_Interstitial_Ads();
        return Values.empty;
    }
}
