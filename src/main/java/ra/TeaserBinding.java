/*
 * Wraps one teaser block: a headline TextView, a description TextView, and an enumeration shown
 * both as a TextView and as an ImageView, all found inside the view passed to bind. The search
 * starts at that view, so HowToBinding can use this class for several sibling blocks that share
 * the same child ids.
 */
package ra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dorbeno.app.R;

public final class TeaserBinding {
    /**
     * All four fields are set only after bind finds them, so none is null.
     */
    public final TextView description;

    public final ImageView enumerationDrawable;

    public final TextView enumerationText;

    public final TextView headline;

    private TeaserBinding(ConstraintLayout rootView, TextView description,
            ImageView enumerationDrawable, TextView enumerationText, TextView headline) {
        this.description = description;
        this.enumerationDrawable = enumerationDrawable;
        this.enumerationText = enumerationText;
        this.headline = headline;
    }

    /**
     * The given view must be a ConstraintLayout that contains the four ids. The first one missing,
     * checked in the order below, is named in a NullPointerException that HowToBinding.bind lets
     * propagate.
     */
    public static TeaserBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each lookup so that the break carries the failing id to the throw
        // below.
        missingId: {
            id = R.id.mcTeaserDescription;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTeaserDescription);
            if (description == null) {
                break missingId;
            }

            id = R.id.mcTeaserEnumerationDrawable;
            ImageView enumerationDrawable = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mcTeaserEnumerationDrawable);
            if (enumerationDrawable == null) {
                break missingId;
            }

            id = R.id.mcTeaserEnumerationText;
            TextView enumerationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTeaserEnumerationText);
            if (enumerationText == null) {
                break missingId;
            }

            id = R.id.mcTeaserHeadline;
            TextView headline = (TextView) ViewBindings.findChildViewById(rootView, R.id.mcTeaserHeadline);
            if (headline == null) {
                break missingId;
            }

            return new TeaserBinding((ConstraintLayout) rootView, description, enumerationDrawable,
                    enumerationText, headline);
        }
        // A missing headline gives a message ending in id/mcTeaserHeadline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
