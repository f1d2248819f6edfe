/*
 * Gives typed access to the views of the activity_motion_coach_exercise_detail layout, so callers
 * need no lookups of their own. Callers can use inflate, which inflates the layout and passes its
 * root to bind, or they can hand an already inflated hierarchy straight to bind. bind looks up ten
 * required ids in a fixed order. It calls the private constructor only when all ten are found, and
 * otherwise it throws a NullPointerException that names the first id it could not find.
 */
package ra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

import com.dorbeno.app.R;
import com.dorbeno.app.view.ProgressButton;

public final class ExerciseDetailBinding {
    /**
     * Typed as ScrollView because bind casts the root it is given to that type before storing it.
     */
    private final ScrollView rootView;

    /**
     * Every public field comes from a successful lookup in bind, so none is null on an instance.
     */
    public final ImageView closeButton;

    public final ImageView exerciseImage;

    public final ProgressButton howToButton;

    public final TextView mcTitle;

    public final ProgressButton practiceButton;

    public final FlexboxLayout requiredItemsBox;

    public final TextView requiredItemsHeader;

    /**
     * Private, so an instance can only come from bind, after every required view has been found.
     */
    private ExerciseDetailBinding(ScrollView rootView, ImageView closeButton, ImageView exerciseImage,
            ProgressButton howToButton, TextView mcHeader, ImageView mcIcon, TextView mcTeaser,
            TextView mcTitle, ProgressButton practiceButton, FlexboxLayout requiredItemsBox,
            TextView requiredItemsHeader) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.exerciseImage = exerciseImage;
        this.howToButton = howToButton;
        this.mcTitle = mcTitle;
        this.practiceButton = practiceButton;
        this.requiredItemsBox = requiredItemsBox;
        this.requiredItemsHeader = requiredItemsHeader;
    }

    public ScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ExerciseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExerciseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater would return the
        // parent instead of the inflated root, and bind needs the root. Passing the parent still
        // gives the root layout params that suit it.
        View root = inflater.inflate(R.layout.activity_motion_coach_exercise_detail, parent, false);
        // If attachToParent is true, parent must not be null; otherwise addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExerciseDetailBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that failed.
        // The order of the checks decides which id is reported: a layout missing both mcIcon and
        // mcTitle reports mcIcon.
        missingId: {
            id = R.id.closeButton;
            // findChildViewById searches the root's descendants and returns null when the id is
            // absent. The cast throws ClassCastException if the view with that id has another
            // type.
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.exerciseImage;
            ImageView exerciseImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.exerciseImage);
            if (exerciseImage == null) {
                break missingId;
            }

            id = R.id.howToButton;
            ProgressButton howToButton = (ProgressButton) ViewBindings.findChildViewById(rootView, R.id.howToButton);
            if (howToButton == null) {
                break missingId;
            }

            id = R.id.mcHeader;
            TextView mcHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcHeader);
            if (mcHeader == null) {
                break missingId;
            }

            id = R.id.mcIcon;
            ImageView mcIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mcIcon);
            if (mcIcon == null) {
                break missingId;
            }

            id = R.id.mcTeaser;
            TextView mcTeaser = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTeaser);
            if (mcTeaser == null) {
                break missingId;
            }

            id = R.id.mcTitle;
            TextView mcTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTitle);
            if (mcTitle == null) {
                break missingId;
            }

            id = R.id.practiceButton;
            ProgressButton practiceButton = (ProgressButton) ViewBindings.findChildViewById(rootView, R.id.practiceButton);
            if (practiceButton == null) {
                break missingId;
            }

            id = R.id.requiredItemsBox;
            FlexboxLayout requiredItemsBox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.requiredItemsBox);
            if (requiredItemsBox == null) {
                break missingId;
            }

            id = R.id.requiredItemsHeader;
            TextView requiredItemsHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.requiredItemsHeader);
            if (requiredItemsHeader == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root passed in must be a ScrollView
            // or this cast throws.
            return new ExerciseDetailBinding((ScrollView) rootView, closeButton, exerciseImage,
                    howToButton, mcHeader, mcIcon, mcTeaser, mcTitle, practiceButton,
                    requiredItemsBox, requiredItemsHeader);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a layout with
        // no close button yields a message ending in id/closeButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
