package targets

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/**
 * Shows a loaded loading-indicator drawable (an animation, started when it is set) in its image
 * view.
 */
class LoadingIndicatorTarget(view: ImageView) : DrawableImageViewTarget(view)
