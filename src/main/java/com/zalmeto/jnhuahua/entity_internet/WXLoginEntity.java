package com.zalmeto.jnhuahua.entity_internet;

/** The signed-in user: an id and the server's token, both empty while nobody is signed in. */
public class WXLoginEntity {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id = "";
        private String token = "";

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
