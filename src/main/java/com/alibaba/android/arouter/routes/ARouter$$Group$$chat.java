/*
 * Registers the five chat-group routes. Each put maps a path string to a RouteMeta naming the
 * destination class, so navigation by that path can resolve which screen or fragment to open.
 * ARouter finds this class through the group index filled by ARouter$$Root$$module_chat, and calls
 * loadInto only when the chat group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "chat", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/ChatDialog", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.chat.message.ChatDialog.class, "/chat/ChatDialog", "chat", null, -1, -2147483648));
    atlas.put("/chat/ChatNewActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.chat.message.ChatNewActivity.class, "/chat/ChatNewActivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/ChatSettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.chat.message.ChatSettingActivity.class, "/chat/ChatSettingActivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/ConversationActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.chat.conversation.ConversationActivity.class, "/chat/ConversationActivity", "chat", null, -1, -2147483648));
    // Typed FRAGMENT rather than ACTIVITY, so navigating to this path yields a fragment instance
    // instead of starting an activity.
    atlas.put("/chat/ConversationFragment", RouteMeta.build(RouteType.FRAGMENT, com.dalrano.module.chat.conversation.ConversationFragment.class, "/chat/ConversationFragment", "chat", null, -1, -2147483648));
  }
}
