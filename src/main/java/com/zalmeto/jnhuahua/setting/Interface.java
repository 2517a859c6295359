/*
 * Holds the JSON key names of the server's requests, one nested class per request, so a caller
 * writes Interface.getShortTime.deviceId.
 */
package com.zalmeto.jnhuahua.setting;

/** JSON key names of the server's requests, grouped by request. */
public class Interface {
    /**
     * Each nested class lists only its own request's keys, so packageName repeats rather than
     * being shared.
     */
    public static class reflashToken {
        public static final String packageName = "packageName";
        public static final String userId = "userId";
    }

    public static class getShortTime {
        public static final String packageName = "packageName";
        public static final String deviceId = "deviceId";
    }

    public static class saveShortTime {
        public static final String packageName = "packageName";
        public static final String deviceId = "deviceId";
    }

    public static class getModleList {
        public static final String packageName = "packageName";
    }

    public static class getMaterial {
        public static final String modelId = "modelId";
        public static final String classificationId = "classificationId";
    }
}
