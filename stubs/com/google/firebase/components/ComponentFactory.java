// Stand-in for Firebase's com.google.firebase.components.ComponentFactory (not served here).
package com.google.firebase.components;

public interface ComponentFactory<T> {

    T create(ComponentContainer container);
}
