/*
 * Four permission kinds: camera, microphone, recording and file system.
 */
package com.dorbeno.kcc.domain.model.tracking;

public enum AppPermission {
    Camera,
    Microphone,
    Recording,
    FileSystem;
}
