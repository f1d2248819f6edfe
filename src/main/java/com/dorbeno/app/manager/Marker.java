/*
 * Empty interface with no methods; types implement it only as a tag.
 */
package com.dorbeno.app.manager;

public interface Marker {
}
