// Stand-in for App Inventor's @UsesActivities (its runtime is not served): a marker that its build tools read.
package com.google.appinventor.components.annotations;

public @interface UsesActivities {
    com.google.appinventor.components.annotations.androidmanifest.ActivityElement[] activities();
}
