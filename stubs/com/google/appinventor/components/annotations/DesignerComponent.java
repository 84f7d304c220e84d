// Stand-in for App Inventor's @DesignerComponent (its runtime is not served): a marker that its build tools read.
package com.google.appinventor.components.annotations;

public @interface DesignerComponent {
    int version();

    String description();

    com.google.appinventor.components.common.ComponentCategory category();

    boolean nonVisible();

    String iconName();
}
