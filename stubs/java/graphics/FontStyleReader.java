// Stand-in for the androidx font style extractor
package graphics;

import app.typeface.FontScorer;

public interface FontStyleReader extends FontScorer {
}
