/*
 * Binds the activity_motion_coach_technique_list layout, rooted in a CoordinatorLayout, to typed
 * fields for its close button, title, teaser text and two ProgressButtons. inflate inflates the
 * layout and passes the root to bind, and bind also accepts a hierarchy inflated elsewhere. bind
 * checks eight ids in a fixed order, including a RecyclerView. It throws a NullPointerException
 * naming the first id it could not find.
 */
package ra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.dorbeno.app.R;
import com.dorbeno.app.view.ProgressButton;

public final class TechniqueListBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the root it receives to that type.
     */
    private final CoordinatorLayout rootView;

    public final ImageView closeButton;

    public final ProgressButton howToButton;

    /**
     * Holds the TextView found under the mcTeaser id; the field name differs from the id.
     */
    public final TextView teaser;

    public final TextView mcTitle;

    public final ProgressButton trainButton;

    /**
     * Private, so instances come only from bind after all eight lookups succeed, which leaves no
     * public field null.
     */
    private TechniqueListBinding(CoordinatorLayout rootView, ImageView closeButton,
            ProgressButton howToButton, TextView mcHeader, ImageView mcIcon, TextView teaser,
            RecyclerView mcTechniqueRecycler, TextView mcTitle, ProgressButton trainButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.howToButton = howToButton;
        this.teaser = teaser;
        this.mcTitle = mcTitle;
        this.trainButton = trainButton;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public static TechniqueListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TechniqueListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false so that inflate returns the layout root, which bind needs; with true it
        // would return the parent. Supplying the parent still gives the root suitable layout
        // params.
        View root = inflater.inflate(R.layout.activity_motion_coach_technique_list, parent, false);
        // Attaching requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TechniqueListBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup so the break leaves the failing id in place; the check
        // order decides which id is named when several are absent.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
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
            TextView teaser = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTeaser);
            if (teaser == null) {
                break missingId;
            }

            id = R.id.mcTechniqueRecycler;
            // The recycler must be present and be a RecyclerView for bind to succeed; a view of
            // another type with this id throws ClassCastException.
            RecyclerView mcTechniqueRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.mcTechniqueRecycler);
            if (mcTechniqueRecycler == null) {
                break missingId;
            }

            id = R.id.mcTitle;
            TextView mcTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTitle);
            if (mcTitle == null) {
                break missingId;
            }

            id = R.id.trainButton;
            ProgressButton trainButton = (ProgressButton) ViewBindings.findChildViewById(rootView, R.id.trainButton);
            if (trainButton == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws after all lookups have
            // passed.
            return new TechniqueListBinding((CoordinatorLayout) rootView, closeButton, howToButton,
                    mcHeader, mcIcon, teaser, mcTechniqueRecycler, mcTitle, trainButton);
        }
        // A missing train button gives a message ending in id/trainButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
