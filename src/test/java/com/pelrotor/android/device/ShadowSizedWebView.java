package com.pelrotor.android.device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host configuration, not project code: Robolectric's WebView hands measuring and framing to a
 * no-op provider, so it never takes a size. This lets it measure and lay out as a plain View.
 */
@Implements(WebView.class)
public class ShadowSizedWebView extends ShadowWebView {
    @RealObject private WebView webView;

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calls View's own onMeasure, so the specs set the measured size as for any View.
        reflector(ViewReflector.class, webView).onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // The same for layout: the WebView gets real bounds. The result is View's "frame changed"
        // flag.
        return reflector(ViewReflector.class, webView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
