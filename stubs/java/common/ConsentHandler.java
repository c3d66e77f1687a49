// Stand-in for a UMP internal handler
package common;

public class ConsentHandler {
}
