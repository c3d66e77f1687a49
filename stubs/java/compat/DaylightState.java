// Stand-in for androidx.appcompat TwilightManager.TwilightState
package compat;

public class DaylightState {
}
