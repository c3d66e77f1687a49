// Stand-in for an androidx font entry
package fonts;

public class FontEntry {
    public int weight;
    public boolean italic;
}
