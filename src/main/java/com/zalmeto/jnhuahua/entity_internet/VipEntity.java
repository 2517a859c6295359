/*
 * Carries the server's member flag for parsing.
 */
package com.zalmeto.jnhuahua.entity_internet;

/** The server's member status. */
public class VipEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean isMember;

        /**
         * isMember keeps Java's default of false unless the parsed data sets it.
         */
        public boolean isIsMember() {
            return isMember;
        }
    }
}
