/*
 * Makes the shared Glide image request options reachable from the imaging package.
 */
package imaging

typealias ImageOptions = images.ImageOptions
