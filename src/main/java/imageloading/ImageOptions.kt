/*
 * Makes the shared Glide image request options reachable from the imageloading package.
 */
package imageloading

typealias ImageOptions = images.ImageOptions
