/* Stand-in for com.easemob.chat.EMGroup (Easemob chat SDK): a chat group's name. */
package com.easemob.chat;

public class EMGroup {

    private final String groupName;

    public EMGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
