// Stand-in for App Inventor's @UsesPermissions (its runtime is not served): a marker that its build tools read.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
    String permissionNames();
}
