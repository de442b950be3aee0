// Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent (not served here): every
// namespace gets the one FirebaseRemoteConfig stand-in.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {

    public FirebaseRemoteConfig get(String namespace) {
        return FirebaseRemoteConfig.getInstance();
    }
}
