// Stand-in for the RongCloud IM kit (entry point): answers connect itself, opens chats by rong:// VIEW intent, keeps user info.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    // The stand-in has no connection or storage to set up.
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    // The user id is the token itself; an empty token is refused.
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfoCache.put(userInfo.getUserId(), userInfo);
    }

    // What the kit holds for a user (its cache), null if nothing.
    public UserInfo getUserInfo(String userId) {
        return mUserInfoCache.get(userId);
    }

    // As the kit does to show a conversation, the target's info is asked of the provider when not cached.
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (sUserInfoProvider != null && !mUserInfoCache.containsKey(targetId)) {
            UserInfo info = sUserInfoProvider.getUserInfo(targetId);
            if (info != null && sCacheUserInfo) {
                refreshUserInfoCache(info);
            }
        }
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
