/*
 * Registers a OneSignal player, nested under the field one_signal_player. The nested value carries
 * an app id, a user id and a player id, all set together in its constructor.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class OneSignalPlayerParameter {
    private OneSignalPlayerValue one_signal_player;

    public OneSignalPlayerParameter(OneSignalPlayerValue one_signal_player) {
        this.one_signal_player = one_signal_player;
    }

    public OneSignalPlayerValue getOne_signal_player() {
        return one_signal_player;
    }

    // region classe di supporto
    public static class OneSignalPlayerValue{
        /**
         * All three ids are strings set only through the constructor. None of them is checked for
         * null.
         */
        private String app_id;
        private String user_id;
        private String player_id;

        public OneSignalPlayerValue(String app_id, String user_id, String player_id) {
            this.app_id = app_id;
            this.user_id = user_id;
            this.player_id = player_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPlayer_id() {
            return player_id;
        }
    }
    // endregion
}
