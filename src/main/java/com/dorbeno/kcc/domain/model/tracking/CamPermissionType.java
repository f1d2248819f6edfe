/*
 * Four constants, VIEW, CHECK, SET and LINK_TO, with no fields.
 */
package com.dorbeno.kcc.domain.model.tracking;

public enum CamPermissionType {
    VIEW,
    CHECK,
    SET,
    LINK_TO;
}
