// Stand-in for cachapa's ExpandableLinearLayout (expandablelayout is not served here): a vertical
// LinearLayout that shows or hides its content, starting collapsed.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands when collapsed and collapses when expanded; the change is shown at once. */
    public void toggle(boolean animate) {
        expanded = !expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }
}
