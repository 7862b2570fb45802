/* Stand-in for com.easemob.chat.EMGroupManager (Easemob chat SDK): there are no groups here. */
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The group with this id, or null when it is not known locally (never, in this stand-in). */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
