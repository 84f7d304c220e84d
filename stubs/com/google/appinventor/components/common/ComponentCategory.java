// Stand-in for App Inventor's ComponentCategory (its runtime is not served): the designer's
// palette group of a component.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
