/*
 * Stand-in for the JPush SDK (not served by Maven Central): the result callback of
 * JPushInterface.setAliasAndTags. Code 0 means the alias was set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
