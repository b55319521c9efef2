/*
 * Builds one collapsible row inside a ScrollView-hosted list: a header with a transport title and
 * icon, and a description panel that opens and closes with animations when the header is tapped.
 * The constructor inflates and binds the layout. It measures the panel once on first layout, then
 * squeezes it to height 0, and picks the icon from the Transport enum, a remote image URL or none.
 * onClick collapses any open sibling ExpandableItem, then starts an ExpandScrollAnimation that
 * grows the panel and scrolls only when needed. Each toggle also rotates the expand icon and
 * rewrites the header's accessibility label.
 */
package com.calderix.access.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.Utils.CustomHtml;
import com.calderix.access.Utils.Utils;
import com.squareup.picasso.Picasso;

/**
 * Acts as its own header click listener. The non-private fields are read by ExpandScrollAnimation
 * and written by the view binder, so they must stay package-visible.
 */
public class ExpandableItem extends LinearLayout implements View.OnClickListener {

    private final String description;
    private final String transport;
    private final String imageUrl;
    private final Context context;
    /**
     * The ScrollView holding the list; its on-screen top and its height decide whether expanding
     * scrolls.
     */
    ScrollView scrollView;
    /**
     * Natural height of the panel, captured on first layout. It is 0 until then, so an expand
     * before first layout animates to nothing.
     */
    int expandedHeight;
    LinearLayout expandableContainer;
    View itemLayout;
    TypefaceTextView parent;
    ImageView parentIcon;
    TextView childText;
    ImageView expandIcon;
    View dividerGrey;
    View dividerWhite;
    /**
     * True while this item's panel is open; sibling items read and clear it directly in onClick.
     */
    private boolean expanded;
    /**
     * Child index of the sibling collapsed during the current expand, or -1 for none; it is reset
     * to -1 once used.
     */
    private int expandedIndex = -1;
    private int topPadding;

    public ExpandableItem(Context context, String transport, String description, ScrollView scrollView, String imageUrl) {
        super(context);

        this.context = context;
        this.transport = transport;
        this.description = description;
        this.scrollView = scrollView;
        this.imageUrl = imageUrl;

        this.topPadding = getResources().getDimensionPixelSize(R.dimen.keyline_5);

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout under this LinearLayout, and the
        // returned view is this item itself.
        final View view = inflater.inflate(R.layout.pl_expandable_item, this);

        ButterKnife.bind(this, view);

        // Runs after a layout pass, when the panel has its full wrapped height. It records that
        // height, then collapses the panel to 0 so the item starts closed.
        expandableContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                expandedHeight = expandableContainer.getHeight();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Hide contents set height of 0
                expandableContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            }
        });

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Set header title text
        this.parent.setText(this.transport);
        // The item starts collapsed, so the spoken label says not expanded.
        updateContentDescription(false, null);

        // Set child description
        this.childText.setText(Utils.trimTrailingWhitespace(CustomHtml.fromHtml(this.description)));
        Utils.applyLinkStyles(this.childText);
        Utils.disableInteraction(childText);

        // The description takes no clicks or long clicks; only itemLayout has the click listener
        // that toggles the item.
        this.childText.setClickable(false);
        this.childText.setLongClickable(false);

        // Set icon image based on header title text
        boolean setNormal = false;

        // valueOf throws IllegalArgumentException when the title is not a transport type
        try {
            // Example: a title of "Bus" becomes BUS and picks the bus drawable. A title matching
            // no constant throws and falls to the catch below.
            Transport transportValue = Transport.valueOf(this.transport.toUpperCase());
            switch (transportValue) {
                case CAR:
                    this.parentIcon.setImageResource(R.drawable.car);
                    break;
                case TRAIN:
                    this.parentIcon.setImageResource(R.drawable.train);
                    break;
                case BUS:
                    this.parentIcon.setImageResource(R.drawable.bus);
                    break;
                case TAXI:
                    this.parentIcon.setImageResource(R.drawable.taxi);
                    break;
                case COACH:
                    this.parentIcon.setImageResource(R.drawable.coach);
                    break;
                case TRAM:
                    this.parentIcon.setImageResource(R.drawable.tram);
                    break;
                case TUBE:
                    this.parentIcon.setImageResource(R.drawable.tube);
                    break;
            }
        }
        catch(IllegalArgumentException e) {

            // Unmatched title: with an image URL, Picasso loads the icon and the white divider is
            // hidden. With no URL, the row takes the plain menu look below.
            if(this.imageUrl != null) {
                Picasso.with(context)
                    .load(this.imageUrl)
                        .into(this.parentIcon);
                dividerWhite.setVisibility(View.GONE);
            } else {
                // Marks the plain look so the default tint after the catch does not overwrite the
                // nav-bar tint set here.
                setNormal = true;

                this.parentIcon.setVisibility(View.GONE);

                this.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.menu_item_background));

                // Wrapping lets DrawableCompat apply the tint on older platform versions as well.
                Drawable wrappedDrawable = DrawableCompat.wrap(this.expandIcon.getDrawable());
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.pl_nav_bar_text));
                this.expandIcon.setImageDrawable(wrappedDrawable);

                this.dividerGrey.setVisibility(View.GONE);
            }
        }

        // Matched transports and URL-loaded icons get the normal tint on the expand icon.
        if (!setNormal) {
            Drawable wrappedDrawable = DrawableCompat.wrap(this.expandIcon.getDrawable());
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.menu_item_normal));
            this.expandIcon.setImageDrawable(wrappedDrawable);
        }

        this.itemLayout.setOnClickListener(this);
    }

    /**
     * Same as the main constructor with no image URL, so an unmatched title gets the plain look.
     */
    public ExpandableItem(Context context, String transport, String description, ScrollView scrollView) {

        this(context, transport, description, scrollView, null);
    }

    /**
     * Builds the label read by accessibility services. Example: transport "Bus", expanded, with
     * text "Stop A" gives "Expandable item. Bus. expanded. Stop A". A null or empty description
     * adds nothing.
     */
    private void updateContentDescription(boolean contentExpanded, String description) {

        String contentDescription = "Expandable item. " + transport;

        if(contentExpanded) {
            contentDescription += ". expanded.";
        } else {
            contentDescription += ". Not expanded.";
        }

        if(description != null && !description.isEmpty()) {
            contentDescription += (" " + description);
        }

        itemLayout.setContentDescription(contentDescription);
    }

    @Override
    public void onClick(View v) {

        int scrollDistance = 0;
        int finalScrollPos = 0;
        int hardwiredTransitionTime = 500;
        LinearLayout parentView = (LinearLayout) getParent();
        int newTopPos;
        int[] itemRect = { 0, 0 };
        int[] scrollViewRect = { 0, 0 };

        // rotateIcon must run before expanded changes, because it reads the old state to choose
        // its angles.
        rotateIcon();

        if (expanded) {

            collapseContent();
            expanded = false;
            updateContentDescription(false, null);
            // Returns accessibility focus to the header after collapsing.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        } else {

            // Collapses every open sibling ExpandableItem and remembers its index; children of the
            // parent that are not ExpandableItem are skipped.
            for (int ii = 0; ii < parentView.getChildCount(); ++ii) {

                if (parentView.getChildAt(ii) instanceof ExpandableItem) {

                    ExpandableItem childAt = (ExpandableItem) parentView.getChildAt(ii);

                    if (childAt.expanded) {

                        expandedIndex = ii;
                        childAt.rotateIcon();
                        childAt.collapseContent();
                        childAt.expanded = false;
                        childAt.updateContentDescription(false, null);
                    }
                }
            }

            updateContentDescription(true, childText.getText().toString());
            parentView = (LinearLayout) getParent();
            // Screen y of this header and of the ScrollView's top; the latter is the fixed
            // reference for the visibility test.
            parent.getLocationOnScreen(itemRect);
            newTopPos = itemRect[1];
            scrollView.getLocationOnScreen(scrollViewRect);
            int stationaryPos = scrollViewRect[1];

            if (expandedIndex != -1) {

                ExpandableItem expandedItem = ((ExpandableItem) parentView.getChildAt(expandedIndex));
                expandedIndex = -1;
                expandedItem.getLocationOnScreen(itemRect);
                int oldTopPos = itemRect[1];

                // An open item above this one shrinks by its expandedHeight while this one opens,
                // which moves this header up by that amount. That shift is applied before the
                // visibility test.
                if (oldTopPos < newTopPos) {
                    finalScrollPos = -expandedItem.expandedHeight;
                }
            }

            // Compute resultant top position
            newTopPos += finalScrollPos;

            // resultantChildHeight is true when the header plus the full panel would end below the
            // ScrollView's bottom edge.
            boolean fullyInView = newTopPos >= stationaryPos;
            boolean resultantChildHeight = parent.getHeight() + newTopPos + expandedHeight > scrollView.getHeight() + stationaryPos;

            // Scroll only when the expanded item would not be fully visible
            if (fullyInView && !resultantChildHeight || newTopPos == stationaryPos) {
                // The condition groups as (fullyInView && !resultantChildHeight) || header already
                // at the top. In either case the animation does not scroll.
                finalScrollPos = 0;
            } else {
                // Offsets need to be from the point of view of the ScrollView
                scrollDistance = scrollView.getScrollY();
                // Example: ScrollView top 100 and height 600, header at 400 and 50 tall, panel
                // 300. Since 50+400+300=750 exceeds 700, the view scrolls 400-100=300 past its
                // current scrollY, bringing the header to the top.
                finalScrollPos = newTopPos - stationaryPos;
            }

            // Grows the panel over 500 ms and applies the scroll in step with it.
            Animation expandAnim = new ExpandScrollAnimation(this, finalScrollPos, scrollDistance);
            expandAnim.setDuration(hardwiredTransitionTime);
            expandableContainer.startAnimation(expandAnim);
            expanded = true;
            // Moves accessibility focus to the opening panel.
            expandableContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Turns the expand icon 45 degrees about its centre: 0 to 45 when opening, 45 to 90 when
     * closing, based on expanded before it changes. fillAfter keeps the end angle once the 500 ms
     * finish.
     */
    private void rotateIcon() {

        float startAngle = expanded ? 45.0f : 0.0f;
        RotateAnimation rotateAnimation = new RotateAnimation(startAngle, startAngle + 45f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        expandIcon.startAnimation(rotateAnimation);
    }

    /**
     * Shrinks the panel from expandedHeight to 0 over 400 ms; for example, a 300 panel is 150
     * halfway, and time 1 forces exactly 0. It leaves expanded untouched, so callers clear it.
     */
    private void collapseContent() {

        int hardwiredCollapseTime = 400;
        Animation closeAnim = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation interpolation) {

                expandableContainer.getLayoutParams().height =
                        interpolatedTime == 1 ? 0 : expandedHeight - (int) (expandedHeight * interpolatedTime);
                expandableContainer.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        closeAnim.setDuration(hardwiredCollapseTime);
        expandableContainer.startAnimation(closeAnim);
    }

    /**
     * Header titles that have a built-in icon; a title matches a constant by its upper-cased text.
     */
    public enum Transport {

        CAR,
        TRAIN,
        BUS,
        TAXI,
        COACH,
        TRAM,
        TUBE
    }
}
