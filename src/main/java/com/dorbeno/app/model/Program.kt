/*
 * Holds one program's data and builds media URIs from it through UriGenerator. The card and mini
 * card URIs share one file name, built from style and the gender segment, and differ only in
 * folder. Both video URIs use videoFile.
 */
package com.dorbeno.app.model

import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.UriGenerator

class Program(
    val id: Long,
    val enrollmentId: Long?,
    val programCategoryId: Long,
    val name: String,
    val title: String,
    val color: String,
    val description: String,
    val programCategoryTitle: String,
    val style: String,
    val videoFile: String?,
    val allowsManualEnrollment: Boolean,
    val enrollsAutomatically: Boolean,
    val flags: ProgramFlags,
    val isVisible: Boolean,
    val cardCount: Int?
) : Validatable {

    override fun isValid(): Boolean {
        return true
    }

    /**
     * For style "yoga", the file name is "program_yoga_" followed by whatever getGenderUrl
     * returns, placed in the PROGRAM folder.
     */
    fun getCardUrl() = UriGenerator.createMediaUri(
        mediaType = UriGenerator.MediaType.IMAGE,
        mediaFolder = UriGenerator.MediaFolder.PROGRAM,
        fileName = "program_${style}_${UriGenerator.getGenderUrl()}"
    )

    fun getMiniCardUrl() = UriGenerator.createMediaUri(
        mediaType = UriGenerator.MediaType.IMAGE,
        mediaFolder = UriGenerator.MediaFolder.PROGRAM_CARD,
        fileName = "program_${style}_${UriGenerator.getGenderUrl()}"
    )

    /**
     * Unlike getVideoUrl, this asks for the IMAGE media type with the same video file name; a null
     * videoFile is passed as an empty name.
     */
    fun getVideoPreviewUrl() = UriGenerator.createMediaUri(
            mediaType = UriGenerator.MediaType.IMAGE,
            mediaFolder = UriGenerator.MediaFolder.PROGRAM,
            fileName = videoFile.orEmpty()
    )

    fun getVideoUrl() = UriGenerator.createMediaUri(
            mediaType = UriGenerator.MediaType.VIDEO,
            mediaFolder = UriGenerator.MediaFolder.PROGRAM,
            fileName = videoFile.orEmpty()
    )

}
