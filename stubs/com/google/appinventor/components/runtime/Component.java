// Stand-in for App Inventor's Component (its runtime, the host of screens and extensions, is not
// served): a block-programmable part of a screen, whose events go to its form.
package com.google.appinventor.components.runtime;

public interface Component {
    Form getDispatchDelegate();
}
