// Stand-in for App Inventor's @ActivityElement (its runtime is not served): an activity that a
// component's build adds to the manifest.
package com.google.appinventor.components.annotations.androidmanifest;

public @interface ActivityElement {
    String name();

    String configChanges();

    String screenOrientation() default "";
}
