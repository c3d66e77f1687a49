// Stand-in for the UMP device model
package platform;

public class DeviceInfo {
    public int sdkVersion;
    public int osType;
    public String model;
}
