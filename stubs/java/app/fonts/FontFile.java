// Stand-in for androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
package app.fonts;

public class FontFile {
    public int resourceId;
    public String fileName;
}
