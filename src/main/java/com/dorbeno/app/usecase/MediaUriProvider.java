/*
 * Declares how a media Uri is obtained from a type, folder and filename.
 */
package com.dorbeno.app.usecase;

import android.net.Uri;

import com.dorbeno.app.utils.UriGenerator;

public interface MediaUriProvider {
    Uri getMediaUri(UriGenerator.MediaType mediaType, UriGenerator.MediaFolder mediaFolder, String filename);
}
