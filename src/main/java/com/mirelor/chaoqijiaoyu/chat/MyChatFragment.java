package com.mirelor.chaoqijiaoyu.chat;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

/**
 * The chat fragment that MyBaseChatActivity shows: message list and input, with the service IM
 * number taken from its arguments.
 */
public class MyChatFragment extends ChatFragment {
}
