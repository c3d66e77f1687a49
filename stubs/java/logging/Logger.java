// Stand-in for a settings-call logger
package logging;

public class Logger {
}
