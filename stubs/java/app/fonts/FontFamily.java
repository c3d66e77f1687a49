// Stand-in for androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
package app.fonts;

public class FontFamily {
    public FontFile[] entries;
}
