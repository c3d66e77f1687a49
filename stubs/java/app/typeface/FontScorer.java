// Stand-in for androidx.core.graphics.TypefaceCompatBaseImpl.StyleExtractor
package app.typeface;

public interface FontScorer {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
