package com.dorbeno.app.utils;

/**
 * Gathers the view-level component interfaces into one abstract type for one component.
 */
public abstract class ViewComponentBase implements ud.e_2, yd.c_2.b_2, ae.a_2 {
}
