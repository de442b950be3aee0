// Stand-in for Firebase's com.google.firebase.components.ComponentContainer (not served here).
package com.google.firebase.components;

public interface ComponentContainer {

    <T> T get(Class<T> anInterface);
}
