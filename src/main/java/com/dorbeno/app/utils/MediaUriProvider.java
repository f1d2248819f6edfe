/*
 * Builds a Uri from a media type, a media folder and a path.
 */
package com.dorbeno.app.utils;

import android.net.Uri;

public interface MediaUriProvider {
    Uri createMediaUri(UriGenerator.MediaType type, UriGenerator.MediaFolder folder, String path);
}
