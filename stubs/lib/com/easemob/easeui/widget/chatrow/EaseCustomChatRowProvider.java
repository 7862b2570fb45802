/*
 * Stand-in for com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider (Easemob EaseUI kit):
 * custom message rows. This stand-in only shows text rows, so it asks nothing of a provider.
 */
package com.easemob.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
