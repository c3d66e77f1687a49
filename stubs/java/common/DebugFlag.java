// Stand-in for the UMP debug flag enum
package common;

public enum DebugFlag {
    GEO_OVERRIDE_EEA, GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES
}
