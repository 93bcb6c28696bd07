/* Stand-in for the MLVB live-room module of Tencent's LiteAV demo (served by no registry) — written from the app's callers: rooms and room messages go through the IM stand-in, video through the LiteAV stand-in. */
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

/**
 * Shared definitions of the live room.
 */
public class MLVBCommonDef {
    /** How {@code setCustomInfo} changes a room field: set it, or add/subtract a number. */
    public enum CustomFieldOp {
        SET, INC, DEC
    }
}
