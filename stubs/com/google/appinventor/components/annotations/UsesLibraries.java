// Stand-in for App Inventor's @UsesLibraries (its runtime is not served): a marker that its build tools read.
package com.google.appinventor.components.annotations;

public @interface UsesLibraries {
    String libraries();
}
