// Stand-in for the UMP consent-gathering listener type
package link;

public interface Connection {
    void release();
}
