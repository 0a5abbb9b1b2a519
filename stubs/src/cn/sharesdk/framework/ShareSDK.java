/* Stand-in for the ShareSDK sharing kit's ShareSDK: hands out a Platform by name. */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
