/*
 * Holds static helpers for Android views: absolute positioning and sizing through layout params,
 * text alignment read and written as codes 0, 1 and 2, enabled-state text colours and shadows,
 * scroll checks and container rearrangement, focus and the soft keyboard. The size and position
 * setters call setLayoutParams only when a value changes. The size getters prefer explicit
 * layout-param values over measured ones. Hiding the keyboard goes through toggleKeyboard, either
 * at once or deferred to the UI thread via HideKeyboardTask.
 */
package fr.pcsoft.wdjava.ui.support;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.AbsoluteLayoutParams;
import fr.pcsoft.wdjava.ui.couleur.TextColorStateList;

/**
 * Utilitaires statiques pour les vues Android : positionnement, tailles,
 * alignements, état activé visuel, focus et clavier.
 */
public class ViewUtils extends ObjectResolver {

    /**
     * Service name passed to getSystemService in toggleKeyboard, produced once by this class's own
     * decodeString.
     */
    private static final String systemServiceName = decodeString(toCharArrayPadded(""));


    /**
     * Returns the explicit layout-param height when it is zero or more. MATCH_PARENT, WRAP_CONTENT
     * or missing params fall back to the last measured height, so the view should already have
     * been measured.
     */
    public static final int getLayoutHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null && params.height >= 0 ? params.height : view.getMeasuredHeight();
    }

    /**
     * Maps horizontal gravity to an alignment code: 2 for right, 1 for centred, and 0 for left, no
     * gravity or anything else. setHorizontalAlignment performs the inverse mapping.
     */
    public static final int getHorizontalAlignment(TextView view) {
        switch (view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                return 2;
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER:
                return 1;
            case Gravity.NO_GRAVITY:
            case Gravity.LEFT:
            default:
                return 0;
        }
    }

    /**
     * In processing contexts of type 11 or 15, the hide is posted to run later on the UI thread
     * through HideKeyboardTask; otherwise the keyboard is hidden at once on the calling thread.
     */
    public static void refreshKeyboard() {
        fr.pcsoft.wdjava.core.context.ContexteTraitement contexte = WDAppelContexte.getContexte().getContexteTraitement();
        if (contexte != null && (contexte.getType() == 11 || contexte.getType() == 15))
            UiThreadHelper.runOnUiThreadLater(new HideKeyboardTask());
        else
            toggleKeyboard(false);
    }

    /**
     * Requires AbsoluteLayoutParams on the view. setLayoutParams, which requests a new layout, is
     * called only when x or y actually changes. When the view has no params, a fresh instance is
     * attached only if that comparison finds a difference.
     */
    public static void setPosition(View view, int x, int y) {
        AbsoluteLayoutParams params = (AbsoluteLayoutParams) view.getLayoutParams();
        if (params == null)
            params = new AbsoluteLayoutParams(0, 0, 0, 0);
        if (params.x != x || params.y != y) {
            params.x = x;
            params.y = y;
            view.setLayoutParams(params);
        }
    }

    /**
     * Applies the same change check as setPosition across all four values, so unchanged bounds
     * cause no relayout.
     */
    public static void setBounds(View view, int x, int y, int width, int height) {
        AbsoluteLayoutParams params = (AbsoluteLayoutParams) view.getLayoutParams();
        if (params == null)
            params = new AbsoluteLayoutParams(0, 0, 0, 0);
        if (params.width != width || params.height != height || params.x != x || params.y != y) {
            params.x = x;
            params.y = y;
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Adds the view's window position and subtracts the reference's, accumulating into outOffset
     * so callers can seed it. Example: a view at (120, 300), a reference at (20, 100) and
     * outOffset {0, 0} give {100, 200}. One scratch array serves both lookups.
     */
    public static final void getRelativeOffset(View view, int[] outOffset, View reference) {
        int[] refLoc = new int[2];
        view.getLocationInWindow(refLoc);
        outOffset[0] += refLoc[0];
        outOffset[1] += refLoc[1];
        reference.getLocationInWindow(refLoc);
        outOffset[0] -= refLoc[0];
        outOffset[1] -= refLoc[1];
    }

    /**
     * Walks the view tree depth-first, applying the colour pair to every TextView, including
     * subclasses such as Button, and recursing into nested groups. A null parent does nothing.
     */
    public static final void applyTextColors(ViewGroup parent, int enabledColor, int disabledColor) {
        if (parent != null)
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextView)
                    setTextColorState((TextView) child, enabledColor, disabledColor);
                else if (child instanceof ViewGroup)
                    applyTextColors((ViewGroup) child, enabledColor, disabledColor);
            }
    }

    /**
     * Places child in scrollView for a given content width. When viewWidth exceeds totalWidth and
     * shouldExpand is set, the child is wrapped in a new HorizontalScrollView so it can scroll
     * sideways. Otherwise it is sized to totalWidth and made the direct child again. In both cases
     * the child is stretched to at least the scroll view's height.
     */
    public static final void scrollToChild(ScrollView scrollView, View child, int viewWidth, int totalWidth, boolean shouldExpand) {
        if (viewWidth > totalWidth && shouldExpand) {
            View first = scrollView.getChildAt(0);
            // The wrapper is built only if the scroll view is empty or still holds the child
            // directly. removeAllViews detaches the child first, because a view that already has a
            // parent cannot be added elsewhere.
            if (first == child || first == null) {
                scrollView.removeAllViews();
                HorizontalScrollView hScroll = new HorizontalScrollView(ActivityProvider.getCurrentActivity());
                hScroll.addView(child);
                scrollView.addView(hScroll);
            }
            int svHeight = getLayoutHeight(scrollView);
            if (getLayoutHeight(child) < svHeight)
                setSize(child, getLayoutWidth(child), svHeight);
        } else {
            int childHeight = getLayoutHeight(child);
            int svHeight = getLayoutHeight(scrollView);
            // Example: viewWidth 300, totalWidth 300, child height 500 and scroll view height 400
            // leave the size untouched; a child height of 200 would be raised to 400.
            if (viewWidth != totalWidth || childHeight < svHeight)
                setSize(child, totalWidth, childHeight >= svHeight ? childHeight : svHeight);
            View first = scrollView.getChildAt(0);
            // When the child is not the direct child, for instance because it still sits inside an
            // earlier horizontal wrapper, it is detached from its current parent and the scroll
            // view is emptied before the child is added, since a ScrollView holds a single child.
            if (first != child) {
                if (first != null) {
                    ViewParent parent = child.getParent();
                    if (parent != null && parent instanceof ViewGroup)
                        ((ViewGroup) parent).removeView(child);
                    scrollView.removeAllViews();
                }
                scrollView.addView(child);
            }
        }
    }

    /**
     * Code 1 centres vertically, 2 aligns to the bottom, and any other value aligns to the top;
     * the horizontal gravity bits are kept.
     */
    public static final void setVerticalAlignment(TextView view, int alignment) {
        int gravity = Gravity.TOP;
        switch (alignment) {
            case 1: gravity = Gravity.CENTER_VERTICAL; break;
            case 2: gravity = Gravity.BOTTOM; break;
        }
        view.setGravity((gravity & Gravity.VERTICAL_GRAVITY_MASK) | (view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK));
    }

    /**
     * An enabled view with identical colours gets a plain colour. Otherwise a TextColorStateList
     * is used, with both colours when they differ, so a disabled view gets a state list even when
     * the two colours match.
     */
    public static final void setTextColorState(TextView view, int enabledColor, int disabledColor) {
        if (view.isEnabled() && enabledColor == disabledColor)
            view.setTextColor(enabledColor);
        else
            view.setTextColor(enabledColor != disabledColor ? new TextColorStateList(enabledColor, disabledColor) : new TextColorStateList(enabledColor));
    }

    /**
     * Does nothing when the state is unchanged. Disabling first wraps the current default colour
     * in a TextColorStateList, unless one is already set, and adds a white shadow of radius 1
     * offset by one pixel. Enabling removes the shadow. The enabled flag is set last.
     */
    public static final void setEnabledState(TextView view, boolean enabled) {
        if (view.isEnabled() != enabled) {
            ColorStateList csl = view.getTextColors();
            if (!enabled) {
                if (!(csl instanceof TextColorStateList))
                    view.setTextColor(new TextColorStateList(csl.getDefaultColor()));
                view.setShadowLayer(1.0f, 1.0f, 1.0f, -1);
            } else {
                view.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
            view.setEnabled(enabled);
        }
    }

    /**
     * Sets the background dimming of the parent window's activity window to zero, unless there is
     * no parent window or it is maximised.
     */
    public static final void dimParentWindow(Champ child) {
        WDFenetre mere = (WDFenetre) child.getFenetreMere();
        if (mere != null && !mere.isMaximisee()) {
            WindowManager.LayoutParams lParams = mere.getActivite().getWindow().getAttributes();
            lParams.dimAmount = 0.0f;
            mere.getActivite().getWindow().setAttributes(lParams);
        }
    }

    /**
     * Showing toggles the soft input through the application context. Hiding passes the window
     * token of the current activity's decor view, so no particular focused view has to be found.
     */
    static final void toggleKeyboard(boolean show) {
        if (show) {
            ((InputMethodManager) WDAppManager.getContext().getSystemService(systemServiceName)).toggleSoftInput(
                    0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            Activity activity = ActivityProvider.getCurrentActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(systemServiceName);
            View focused = activity.getWindow().getDecorView();
            if (focused != null)
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * True when source lies wholly within reference's bounds. Example: a 400×800 reference and a
     * 100×50 source at offset (320, 10) give 320 + 100 > 400, so the result is false.
     */
    public static final boolean isViewInside(View source, View reference) {
        int[] offset = new int[] {0, 0};
        getRelativeOffset(source, offset, reference);
        return offset[0] >= 0 && offset[0] + source.getWidth() <= reference.getWidth() &&
                offset[1] >= 0 && offset[1] + source.getHeight() <= reference.getHeight();
    }

    /**
     * A positive direction is true while scrollX is below the child's width minus the view's
     * width, a negative one while scrollX is above 0, and 0 always gives false. Example: child
     * 800, view 300 and scrollX 500 give false to the right.
     */
    public static final boolean canScrollHorizontally(HorizontalScrollView view, int direction) {
        if (view.getChildCount() == 0)
            return false;
        int limit = view.getScrollX();
        return direction > 0 && limit < view.getChildAt(0).getWidth() - view.getWidth() ||
                direction < 0 && limit > 0;
    }

    /**
     * Vertical counterpart of canScrollHorizontally, using scrollY and heights.
     */
    public static final boolean canScrollVertically(ScrollView view, int direction) {
        if (view.getChildCount() == 0)
            return false;
        int limit = view.getScrollY();
        return direction > 0 && limit < view.getChildAt(0).getHeight() - view.getHeight() ||
                direction < 0 && limit > 0;
    }

    /**
     * Maps vertical gravity to 2 for bottom, 1 for centred and 0 otherwise, mirroring
     * setVerticalAlignment.
     */
    public static final int getVerticalAlignment(TextView view) {
        switch (view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                return 2;
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                return 1;
            case Gravity.NO_GRAVITY:
            case Gravity.TOP:
            default:
                return 0;
        }
    }

    public static void showKeyboard() {
        toggleKeyboard(true);
    }

    /**
     * Focusable-in-touch-mode is switched on for the moment so that requestFocus can succeed in
     * touch mode. The finally block restores it even if focusing throws. An enabled EditText that
     * reports being a text editor also brings up the keyboard. Views that are not focusable are
     * left alone.
     */
    public static final void requestFocusSafely(View view) {
        if (view.isFocusable()) {
            boolean wasFocusableInTouchMode = view.isFocusableInTouchMode();
            try {
                if (!wasFocusableInTouchMode)
                    view.setFocusableInTouchMode(true);
                view.requestFocus();
                if (view instanceof EditText && view.isEnabled() && view.onCheckIsTextEditor())
                    showKeyboard();
            } finally {
                if (!wasFocusableInTouchMode)
                    view.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Accepts any layout-params type and falls back to a new AbsoluteLayoutParams when none is
     * set; setLayoutParams is called only when width or height differs.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null)
            params = new AbsoluteLayoutParams(0, 0, 0, 0);
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Code 1 centres horizontally, 2 aligns right, and any other value aligns left; the vertical
     * gravity bits are kept.
     */
    public static final void setHorizontalAlignment(TextView view, int alignment) {
        int gravity = Gravity.LEFT;
        switch (alignment) {
            case 1: gravity = Gravity.CENTER_HORIZONTAL; break;
            case 2: gravity = Gravity.RIGHT; break;
        }
        view.setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | (view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    /**
     * Falls back to a new Handler, which binds to the calling thread's Looper, when the view is
     * null or not attached and so has no handler of its own.
     */
    public static Handler getSafeHandler(View view) {
        Handler handler = view != null ? view.getHandler() : null;
        return handler != null ? handler : new Handler();
    }

    /**
     * Width counterpart of getLayoutHeight.
     */
    public static final int getLayoutWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null && params.width >= 0 ? params.width : view.getMeasuredWidth();
    }

    // Déchiffrement des littéraux.
    private static String decodeString(char[] data) {
        int len = data.length;
        for (int i = 0; len > i; i++) {
            // Uses the same scheme as ObjectResolver's decodeString with a different set of five
            // keys, cycled by index modulo 5.
            data[i] ^= i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 26 : 58) : 63) : 118) : 80;
        }
        return new String(data).intern();
    }

    private static char[] toCharArrayPadded(String str) {
        char[] data = str.toCharArray();
        // A one-character input gets an extra XOR with 26 before decoding.
        if (data.length == 1) {
            data[0] = (char) (data[0] ^ 26);
        }
        return data;
    }
}
