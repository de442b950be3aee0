// Stand-in for Firebase Performance's message enum com.google.firebase.perf.v1.ApplicationProcessState
// (not served here).
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
