/* Stand-in for the JPush push SDK's JPushMessage, the result handed to JPushMessageReceiver's callbacks. */
package cn.jpush.android.api;

public class JPushMessage {
}
