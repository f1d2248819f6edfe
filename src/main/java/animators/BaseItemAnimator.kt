/*
 * Gives RecyclerView's DefaultItemAnimator the name BaseItemAnimator in this package.
 */
package animators

typealias BaseItemAnimator = androidx.recyclerview.widget.DefaultItemAnimator
